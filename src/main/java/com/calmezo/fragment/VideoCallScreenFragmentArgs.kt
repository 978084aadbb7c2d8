/*
 * Rebuilds the video call screen's arguments from a Bundle, requiring a non-null "model" entry
 * whose type is Parcelable or Serializable.
 */
package com.calmezo.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.calmezo.model.FakeCallerModel
import java.io.Serializable

data class VideoCallScreenFragmentArgs(
  val model: FakeCallerModel
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VideoCallScreenFragmentArgs {
      // The class loader is set so the stored model can be unmarshalled into its own class.
      bundle.setClassLoader(VideoCallScreenFragmentArgs::class.java.classLoader)
      val __model : FakeCallerModel?
      if (bundle.containsKey("model")) {
        // The type check runs before the cast; a model type that implements neither interface
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(FakeCallerModel::class.java) ||
            Serializable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
          __model = bundle.get("model") as FakeCallerModel?
        } else {
          throw UnsupportedOperationException(FakeCallerModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A present key that holds null is rejected just like a missing key, both with
        // IllegalArgumentException.
        if (__model == null) {
          throw IllegalArgumentException("Argument \"model\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"model\" is missing and does not have an android:defaultValue")
      }
      return VideoCallScreenFragmentArgs(__model)
    }
  }
}
