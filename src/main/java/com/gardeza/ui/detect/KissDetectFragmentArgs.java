/*
 * Turns a Bundle into a read-only object holding three boolean navigation arguments, with getters
 * and value equality. The private constructor leaves fromBundle as the only factory. fromBundle
 * requires kissDetected and stores defaults for the other two flags (showBanner true, showNative
 * false), so every instance holds all three keys.
 */
package com.gardeza.ui.detect;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class KissDetectFragmentArgs implements NavArgs {

    /**
     * Maps each argument name to a boxed Boolean. After fromBundle it always holds exactly
     * kissDetected, showBanner and showNative.
     */
    private final HashMap arguments = new HashMap();

    private KissDetectFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static KissDetectFragmentArgs fromBundle(@NonNull Bundle bundle) {
        KissDetectFragmentArgs __result = new KissDetectFragmentArgs();
        bundle.setClassLoader(KissDetectFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("kissDetected")) {
            boolean kissDetected = bundle.getBoolean("kissDetected");
            __result.arguments.put("kissDetected", kissDetected);
        }
        else {
            // kissDetected has no fallback, so a bundle without it fails here with
            // IllegalArgumentException instead of producing an instance.
            throw new IllegalArgumentException("Required argument \"kissDetected\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showBanner")) {
            boolean showBanner = bundle.getBoolean("showBanner");
            __result.arguments.put("showBanner", showBanner);
        }
        else {
            // A missing optional key gets its default written into the map, so the getters never
            // meet an absent entry.
            __result.arguments.put("showBanner", true);
        }
        if (bundle.containsKey("showNative")) {
            boolean showNative = bundle.getBoolean("showNative");
            __result.arguments.put("showNative", showNative);
        }
        else {
            __result.arguments.put("showNative", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getKissDetected() {
        // Unboxing cannot hit a null here, because fromBundle always stores this key.
        return (boolean) arguments.get("kissDetected");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBanner() {
        return (boolean) arguments.get("showBanner");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowNative() {
        return (boolean) arguments.get("showNative");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        KissDetectFragmentArgs that = (KissDetectFragmentArgs) object;
        // Each argument is checked for key presence first, then for value. Since fromBundle always
        // fills every key, in practice only the values decide the result.
        if (arguments.containsKey("kissDetected") != that.arguments.containsKey("kissDetected")) {
            return false;
        }
        if (getKissDetected() != that.getKissDetected()) {
            return false;
        }
        if (arguments.containsKey("showBanner") != that.arguments.containsKey("showBanner")) {
            return false;
        }
        if (getShowBanner() != that.getShowBanner()) {
            return false;
        }
        if (arguments.containsKey("showNative") != that.arguments.containsKey("showNative")) {
            return false;
        }
        if (getShowNative() != that.getShowNative()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example with kissDetected=true, showBanner=true and showNative=false: 1 becomes 32, then
        // 993, then 30783.
        result = 31 * result + (getKissDetected() ? 1 : 0);
        result = 31 * result + (getShowBanner() ? 1 : 0);
        result = 31 * result + (getShowNative() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KissDetectFragmentArgs{"
            + "kissDetected=" + getKissDetected()
            + ", showBanner=" + getShowBanner()
            + ", showNative=" + getShowNative()
            + "}";
    }
}
