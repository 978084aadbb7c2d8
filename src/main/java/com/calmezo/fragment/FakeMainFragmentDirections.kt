/*
 * Builds navigation actions from the main fake screen to the voice-call and video-call screens.
 * Each action holds one FakeCallerModel and writes it into a fresh Bundle under the key "model"
 * each time its arguments are read. Callers can only get actions through the two companion
 * factories, because the constructor is private.
 */
package com.calmezo.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.calmezo.R
import com.calmezo.model.FakeCallerModel
import java.io.Serializable

class FakeMainFragmentDirections private constructor() {
  companion object {
    fun actionFakeMainFragmentToVoiceCallScreenFragment(model: FakeCallerModel): NavDirections =
        ActionFakeMainFragmentToVoiceCallScreenFragment(model)

    fun actionFakeMainFragmentToVideoCallScreenFragment(model: FakeCallerModel): NavDirections =
        ActionFakeMainFragmentToVideoCallScreenFragment(model)
  }

  /**
   * Being a data class, two actions with equal models compare equal.
   */
  private data class ActionFakeMainFragmentToVoiceCallScreenFragment(
    private val model: FakeCallerModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_fakeMainFragment_to_voiceCallScreenFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This checks the class at run time: Parcelable is tried first, then Serializable.
        if (Parcelable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
          result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
          result.putSerializable("model", this.model as Serializable)
        } else {
          // Thrown when arguments are read, not when the action is created.
          throw UnsupportedOperationException(FakeCallerModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionFakeMainFragmentToVideoCallScreenFragment(
    private val model: FakeCallerModel
  ) : NavDirections {
    override val actionId: Int = R.id.action_fakeMainFragment_to_videoCallScreenFragment

    /**
     * Builds the Bundle the same way as the voice-call action, under the same key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
          result.putParcelable("model", this.model as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FakeCallerModel::class.java)) {
          result.putSerializable("model", this.model as Serializable)
        } else {
          throw UnsupportedOperationException(FakeCallerModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
