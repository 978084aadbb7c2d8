/*
 * Reads the last screen's arguments out of a Bundle: a required, non-null KissModel and three
 * boolean flags. showToolbar and showBanner default to true and showNative to false. fromBundle is
 * the only factory and writes every key into the private map, so the getters can cast or unbox
 * without checks. equals, hashCode and toString all build on those getters.
 */
package com.gardeza.ui.last;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.gardeza.ui.model.KissModel;

import java.io.Serializable;
import java.util.HashMap;

public class KissLastFragmentArgs implements NavArgs {

    /**
     * Maps argument names to values. After fromBundle it always holds kissModel plus the three
     * flags.
     */
    private final HashMap arguments = new HashMap();

    private KissLastFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static KissLastFragmentArgs fromBundle(@NonNull Bundle bundle) {
        KissLastFragmentArgs __result = new KissLastFragmentArgs();
        // The bundle gets this class's loader before the model is read, so that a Parcelable or
        // Serializable KissModel from the app can be instantiated when the bundle is unmarshalled.
        bundle.setClassLoader(KissLastFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("kissModel")) {
            // The type check runs before any read. If KissModel is neither Parcelable nor
            // Serializable, this throws UnsupportedOperationException even when the key is
            // present.
            if (Parcelable.class.isAssignableFrom(KissModel.class) || Serializable.class.isAssignableFrom(KissModel.class)) {
                // bundle.get returns whatever object is stored under the key, and the cast throws
                // ClassCastException if that object is not a KissModel.
                KissModel kissModel = (KissModel) bundle.get("kissModel");
                // A key that is present but holds null is rejected just like a missing key, though
                // with a different message.
                if (kissModel == null) {
                    throw new IllegalArgumentException("Argument \"kissModel\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("kissModel", kissModel);
            }
            else {
                throw new UnsupportedOperationException(KissModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        else {
            throw new IllegalArgumentException("Required argument \"kissModel\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showToolbar")) {
            boolean showToolbar = bundle.getBoolean("showToolbar");
            __result.arguments.put("showToolbar", showToolbar);
        }
        else {
            // These defaults match the ones KissDetectFragmentDirections writes for its action. A
            // bundle from that action and a bundle with no flag keys therefore produce the same
            // flag values.
            __result.arguments.put("showToolbar", true);
        }
        if (bundle.containsKey("showBanner")) {
            boolean showBanner = bundle.getBoolean("showBanner");
            __result.arguments.put("showBanner", showBanner);
        }
        else {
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
    @NonNull
    public KissModel getKissModel() {
        // On an instance from fromBundle this is never null, because fromBundle throws instead of
        // storing a null model.
        return (KissModel) arguments.get("kissModel");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowToolbar() {
        return (boolean) arguments.get("showToolbar");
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
        KissLastFragmentArgs that = (KissLastFragmentArgs) object;
        if (arguments.containsKey("kissModel") != that.arguments.containsKey("kissModel")) {
            return false;
        }
        // The model comparison is null-safe and delegates to KissModel.equals. Without an override
        // of equals in KissModel, two separately unmarshalled models would not compare equal.
        if (getKissModel() != null ? !getKissModel().equals(that.getKissModel()) : that.getKissModel() != null) {
            return false;
        }
        if (arguments.containsKey("showToolbar") != that.arguments.containsKey("showToolbar")) {
            return false;
        }
        if (getShowToolbar() != that.getShowToolbar()) {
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
        // Example with a model hash of 5 and flags true, true, false: 1 becomes 36, then 1117,
        // then 34628, then 1073468.
        result = 31 * result + (getKissModel() != null ? getKissModel().hashCode() : 0);
        result = 31 * result + (getShowToolbar() ? 1 : 0);
        result = 31 * result + (getShowBanner() ? 1 : 0);
        result = 31 * result + (getShowNative() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "KissLastFragmentArgs{"
            + "kissModel=" + getKissModel()
            + ", showToolbar=" + getShowToolbar()
            + ", showBanner=" + getShowBanner()
            + ", showNative=" + getShowNative()
            + "}";
    }
}
