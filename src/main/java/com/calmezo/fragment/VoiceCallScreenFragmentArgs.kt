/*
 * Builds the voice call screen's arguments from a Bundle. The "model" entry is required, and the
 * method throws IllegalArgumentException when that key is absent or holds null.
 */
package com.calmezo.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.calmezo.model.FakeCallerModel
import java.io.Serializable

data class VoiceCallScreenFragmentArgs(
    val model: FakeCallerModel
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VoiceCallScreenFragmentArgs {
            // Sets the app's class loader so that the Bundle can unparcel FakeCallerModel, since
            // an app class may not be reachable from the Bundle's default loader.
            bundle.classLoader = VoiceCallScreenFragmentArgs::class.java.classLoader
            val __model : FakeCallerModel?
            if (bundle.containsKey("model")) {
                // FakeCallerModel implements Parcelable, so this check passes and the
                // UnsupportedOperationException branch is not reached for it.
                if (Parcelable::class.java.isAssignableFrom(FakeCallerModel::class.java) ||
                    Serializable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
                    // A stored null becomes null here through the nullable cast, and the next
                    // check rejects it.
                    __model = bundle.get("model") as FakeCallerModel?
                } else {
                    throw UnsupportedOperationException(FakeCallerModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__model == null) {
                    throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
            }
            return VoiceCallScreenFragmentArgs(__model)
        }
    }
}
