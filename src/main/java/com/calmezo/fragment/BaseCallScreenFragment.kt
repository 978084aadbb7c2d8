/*
 * Shows a simulated incoming call screen; each subclass supplies the layout and the caller through
 * layout and curModel. Once the view exists, the views are looked up by id, a looping ringtone
 * starts, and the caller's images and name are loaded. The decline button ends the call.
 * Subclasses can use stopRinging, startTimer and setCounterTextBg after an answer. The timer flow
 * emits elapsed milliseconds each second, which are formatted as minutes and seconds, and leaving
 * passes -1 to both call starters on the shared view model.
 */
package com.calmezo.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmezo.R
import com.calmezo.model.FakeCallerModel
import com.calmezo.viewmodel.FakeShareViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

abstract class BaseCallScreenFragment : Fragment() {
    /**
     * Scoped to the host activity, so other fragments in that activity share this instance.
     */
    val shareViewModel: FakeShareViewModel by activityViewModels()
    lateinit var imageBg: ImageView
    lateinit var imageCaller: ImageView
    lateinit var imageDecline: ImageView
    lateinit var imageAccept: ImageView
    lateinit var textCallerName: TextView
    lateinit var textCounter: TextView
    internal var mediaPlayerRingtone: MediaPlayer? = null

    abstract val layout: Int

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layout, container, false)

    /**
     * Every layout supplied by a subclass must contain views with all six ids looked up here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageBg = view.findViewById(R.id.image_bg)
        imageCaller = view.findViewById(R.id.image_caller)
        imageDecline = view.findViewById(R.id.image_decline)
        imageAccept = view.findViewById(R.id.image_accept)
        textCallerName = view.findViewById(R.id.text_caller_name)
        textCounter = view.findViewById(R.id.text_counter)
        textCounter.setText(R.string.fake_is_calling_from_messenger)
        startRinging()
        // curModel is read only after the views are bound, because fillCaller writes into them.
        fillCaller(view, curModel)
        imageDecline.setOnClickListener {
            finishBaseFragment()
        }
    }

    abstract val curModel: FakeCallerModel

    private fun fillCaller(view: View, caller: FakeCallerModel) {
        Glide.with(view).load(caller.bgUrl).into(imageBg)
        Glide.with(view).load(caller.profileUrl).transform(CircleCrop()).into(imageCaller)
        textCallerName.text = caller.firstName + "\n" + caller.lastName
    }

    private fun startRinging() {
        // If the fragment has no activity, no player is created, and the later null-safe calls do
        // nothing.
        activity?.let {
            mediaPlayerRingtone = MediaPlayer.create(it, R.raw.ringtone)
            mediaPlayerRingtone?.isLooping = true
            mediaPlayerRingtone?.start()
        }
    }

    fun stopRinging() {
        // Stops and releases the player only while it is playing; a player that is not playing is
        // released later in onDestroyView.
        if (mediaPlayerRingtone?.isPlaying == true) {
            mediaPlayerRingtone?.stop()
            mediaPlayerRingtone?.release()
            mediaPlayerRingtone = null
        }
    }

    // Elapsed call time in milliseconds
    private var seconds = 0L
    val counterFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "mm:ss",
            Locale.getDefault()
        ).apply { timeZone = TimeZone.getTimeZone("UTC") }
    }

    fun startTimer() {
        lifecycleScope.launch(Dispatchers.Main) {
            // The collection runs in lifecycleScope, so it is cancelled when the fragment's
            // lifecycle ends.
            startCounting().collectLatest {
                textCounter.text = counterFormat.format(it)
            }
        }
    }

    /**
     * Emits before the first delay, so the counter shows 00:00 at once and 00:01 a second later.
     * The count lives in a field, so it goes on from its last value.
     */
    private fun startCounting(): Flow<Long> = flow {
        while (true) {
            emit(seconds)
            delay(1000L)
            seconds += 1000L
        }
    }

    fun setCounterTextBg() = context?.let {
        textCounter.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent_black))
    }

    /**
     * Ringing stops before leaving; the player is also released when the view is destroyed.
     */
    fun finishBaseFragment() {
        stopRinging()
        shareViewModel.startVoiceCall(-1)
        shareViewModel.startVideoCall(-1)
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // Nulling the player turns later stopRinging calls into no-ops.
        mediaPlayerRingtone?.release()
        mediaPlayerRingtone = null
        super.onDestroyView()
    }
}
