/*
 * Builds the navigation action with id R.id.action_kissDetectFragment_to_kissLastFragment, which
 * carries a non-null KissModel and three boolean flags. The static factory is the only way to
 * obtain an instance; it passes the model to a private constructor that rejects null and stores it
 * in a private map. getArguments turns that map into a Bundle whose keys match the ones
 * KissLastFragmentArgs.fromBundle reads. equals, hashCode and toString all work through the same
 * getters.
 */
package com.gardeza.ui.detect;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.gardeza.R;
import com.gardeza.ui.model.KissModel;

import java.io.Serializable;
import java.util.HashMap;

public class KissDetectFragmentDirections {
    /**
     * This is the only entry point for the action. A null kissModel fails in the constructor with
     * IllegalArgumentException.
     */
    @NonNull
    public static ActionKissDetectFragmentToKissLastFragment actionKissDetectFragmentToKissLastFragment(
        @NonNull KissModel kissModel) {
        return new ActionKissDetectFragmentToKissLastFragment(kissModel);
    }

    public static class ActionKissDetectFragmentToKissLastFragment implements NavDirections {
        /**
         * Nothing in this class adds showToolbar, showBanner or showNative to the map, so it holds
         * only kissModel and the flag getters fall back to their defaults.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionKissDetectFragmentToKissLastFragment(@NonNull KissModel kissModel) {
            // @NonNull is not enforced at runtime, so this explicit check is what keeps a null
            // model out of the map.
            if (kissModel == null) {
                throw new IllegalArgumentException("Argument \"kissModel\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("kissModel", kissModel);
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("kissModel")) {
                KissModel kissModel = (KissModel) arguments.get("kissModel");
                // The storage method is chosen by KissModel's declared type: Parcelable first,
                // then Serializable. If KissModel implements neither, each call to getArguments
                // throws UnsupportedOperationException; building the action does not.
                if (Parcelable.class.isAssignableFrom(KissModel.class) || kissModel == null) {
                    __result.putParcelable("kissModel", Parcelable.class.cast(kissModel));
                }
                else if (Serializable.class.isAssignableFrom(KissModel.class)) {
                    __result.putSerializable("kissModel", Serializable.class.cast(kissModel));
                }
                else {
                    throw new UnsupportedOperationException(KissModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("showToolbar")) {
                boolean showToolbar = (boolean) arguments.get("showToolbar");
                __result.putBoolean("showToolbar", showToolbar);
            }
            else {
                // The map holds only kissModel, so this branch and the two default branches below
                // always run. The bundle therefore carries showToolbar=true, showBanner=true and
                // showNative=false.
                __result.putBoolean("showToolbar", true);
            }
            if (arguments.containsKey("showBanner")) {
                boolean showBanner = (boolean) arguments.get("showBanner");
                __result.putBoolean("showBanner", showBanner);
            }
            else {
                __result.putBoolean("showBanner", true);
            }
            if (arguments.containsKey("showNative")) {
                boolean showNative = (boolean) arguments.get("showNative");
                __result.putBoolean("showNative", showNative);
            }
            else {
                __result.putBoolean("showNative", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // NavController uses this id to find the action in the navigation graph when
            // navigating with these directions.
            return R.id.action_kissDetectFragment_to_kissLastFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public KissModel getKissModel() {
            return (KissModel) arguments.get("kissModel");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowToolbar() {
            // If the flag is absent, this returns the same default that getArguments writes, so
            // the getters and the bundle always agree.
            return arguments.containsKey("showToolbar") ? (boolean) arguments.get("showToolbar") : true;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBanner() {
            return arguments.containsKey("showBanner") ? (boolean) arguments.get("showBanner") : true;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowNative() {
            return arguments.containsKey("showNative") ? (boolean) arguments.get("showNative") : false;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionKissDetectFragmentToKissLastFragment that = (ActionKissDetectFragmentToKissLastFragment) object;
            if (arguments.containsKey("kissModel") != that.arguments.containsKey("kissModel")) {
                return false;
            }
            // The model comparison is null-safe and uses KissModel.equals. Two distinct model
            // objects count as equal only if KissModel overrides equals; otherwise identity
            // decides.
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
            // The action id is a constant, so this check never tells two instances of this class
            // apart.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getKissModel() != null ? getKissModel().hashCode() : 0);
            result = 31 * result + (getShowToolbar() ? 1 : 0);
            result = 31 * result + (getShowBanner() ? 1 : 0);
            result = 31 * result + (getShowNative() ? 1 : 0);
            // Example with a model hash of 0 and the default flags: the steps give 31, 962, 29823
            // and 924513, so the result is 28659903 plus the action id, with int overflow simply
            // wrapping.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionKissDetectFragmentToKissLastFragment(actionId=" + getActionId() + "){"
                + "kissModel=" + getKissModel()
                + ", showToolbar=" + getShowToolbar()
                + ", showBanner=" + getShowBanner()
                + ", showNative=" + getShowNative()
                + "}";
        }
    }
}
