/*
 * Builds the navigation action from the kiss camera screen to the kiss detect screen, carrying a
 * required kissDetected flag plus optional showBanner and showNative flags. The static factory is
 * the only shown caller of the private constructor, which stores just kissDetected in a private
 * map. getArguments copies that map into a Bundle and fills in showBanner as true and showNative
 * as false when they are absent. The getters apply the same defaults, and equals, hashCode and
 * toString read through the getters. Nothing shown writes the other two keys, so every instance
 * carries those defaults.
 */
package com.gardeza.ui.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.gardeza.R;

import java.util.HashMap;

public class KissCameraFragmentDirections {
  @NonNull
  public static ActionKissCameraFragmentToKissDetectFragment actionKissCameraFragmentToKissDetectFragment(
      boolean kissDetected) {
    return new ActionKissCameraFragmentToKissDetectFragment(kissDetected);
  }

  public static class ActionKissCameraFragmentToKissDetectFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed Boolean; the getters unbox with a cast, which works for
     * kissDetected because the constructor always sets it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionKissCameraFragmentToKissDetectFragment(boolean kissDetected) {
      this.arguments.put("kissDetected", kissDetected);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("kissDetected")) {
        boolean kissDetected = (boolean) arguments.get("kissDetected");
        __result.putBoolean("kissDetected", kissDetected);
      }
      if (arguments.containsKey("showBanner")) {
        boolean showBanner = (boolean) arguments.get("showBanner");
        __result.putBoolean("showBanner", showBanner);
      } else {
        // Default used when showBanner was never set, so the destination always receives this key.
        __result.putBoolean("showBanner", true);
      }
      if (arguments.containsKey("showNative")) {
        boolean showNative = (boolean) arguments.get("showNative");
        __result.putBoolean("showNative", showNative);
      } else {
        __result.putBoolean("showNative", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies the navigation graph action; equals and hashCode both include it.
      return R.id.action_kissCameraFragment_to_kissDetectFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getKissDetected() {
      return (boolean) arguments.get("kissDetected");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBanner() {
      // Falls back to the same default that getArguments() uses
      if (!arguments.containsKey("showBanner")) {
        return true;
      }
      return (boolean) arguments.get("showBanner");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowNative() {
      // Falls back to the same default that getArguments() uses
      if (!arguments.containsKey("showNative")) {
        return false;
      }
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
      ActionKissCameraFragmentToKissDetectFragment that = (ActionKissCameraFragmentToKissDetectFragment) object;
      // Presence of each key is compared before its value, so a flag left unset and one set
      // explicitly to its default count as different.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example with kissDetected true and the defaults: 1 becomes 32, then 993, then 30783, and
      // the result is 954273 plus the action id.
      result = 31 * result + (getKissDetected() ? 1 : 0);
      result = 31 * result + (getShowBanner() ? 1 : 0);
      result = 31 * result + (getShowNative() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionKissCameraFragmentToKissDetectFragment(actionId=" + getActionId() + "){"
          + "kissDetected=" + getKissDetected()
          + ", showBanner=" + getShowBanner()
          + ", showNative=" + getShowNative()
          + "}";
    }
  }
}
