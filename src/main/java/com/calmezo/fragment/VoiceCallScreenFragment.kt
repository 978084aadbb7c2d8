/*
 * Shows an incoming voice call for the caller passed in the navigation arguments, and hands its
 * layout and caller model to BaseCallScreenFragment through the overridden layout and curModel
 * properties. When the view is created it starts the MotionLayout transition and waits for the
 * accept tap. That tap switches to the accepted state, swaps the caller name for the counter,
 * stops ringing, plays the caller's videoUrl and starts the timer.
 */
package com.calmezo.fragment

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.navigation.fragment.navArgs
import com.calmezo.R
import com.calmezo.model.FakeCallerModel

/**
 * @Description Call screen that shows an incoming fake voice call.
 * @property[args] Navigation arguments holding the fake caller data
 * @property[curModel] Returns the fake caller data
 * @property[layout] Returns Id of the voice call screen layout
 * @see [BaseCallScreenFragment]
 */
class VoiceCallScreenFragment : BaseCallScreenFragment() {

    private val args: VoiceCallScreenFragmentArgs by navArgs()

    private lateinit var rootMotion: MotionLayout
    private lateinit var imageSound: ImageView

    override val layout get() = R.layout.fragment_voice_call_screen

    /**
     * Reads args, which parses the fragment's arguments on first access, so it can only be used
     * once those arguments exist.
     */
    override val curModel get() = args.model

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageSound = view.findViewById(R.id.image_sound)
        rootMotion = view.findViewById(R.id.root_voice_motion)

        rootMotion.transitionToEnd()

        imageAccept.setOnClickListener {
            rootMotion.transitionToState(R.id.call_accepted)
            // Disabling and hiding the accept button means a second tap cannot create another
            // player or restart the timer.
            imageAccept.isEnabled = false
            imageAccept.visibility = View.GONE

            stopRinging()

            textCallerName.visibility = View.GONE

            textCounter.visibility = View.VISIBLE

            // Reuses the ringtone player field for the call audio. MediaPlayer.create returns null
            // when the Uri cannot be prepared, which is why start is null-safe.
            mediaPlayerRingtone = MediaPlayer.create(
                requireContext(),
                Uri.parse(curModel.videoUrl)
            )
            mediaPlayerRingtone?.start()
            startTimer()
        }

        // Registered with enabled set to true and bound to the view lifecycle, so every back press
        // calls finishBaseFragment while the view exists.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finishBaseFragment()
                }
            })
    }
}
