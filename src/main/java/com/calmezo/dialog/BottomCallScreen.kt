/*
 * Bottom sheet that shows a caller's photo and name taken from its arguments. It lets the user
 * pick a delay from 0 to 60 seconds, then starts a voice or video call through the activity-scoped
 * FakeShareViewModel. The delay is kept in curSecond and written into textSec by updateSecond.
 * When a call button is tapped, getSecond reads the delay back from that text.
 */
package com.calmezo.dialog

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.calmezo.R
import com.calmezo.databinding.FakeLayoutDetailBinding
import com.calmezo.viewmodel.FakeShareViewModel
import com.github.lanvotor.utils.AdUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.PermissionUtil

class BottomCallScreen : BottomSheetDialogFragment() {

    private var _binding: FakeLayoutDetailBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; any access outside that span throws.
     */
    private val binding get() = _binding!!

    private val shareViewModel: FakeShareViewModel by activityViewModels()

    private var curSecond = 0
    private lateinit var profileUrl: String
    private lateinit var firstName: String
    private lateinit var lastName: String

    // The delay shown in textSec; anything non-numeric (the "now" label) counts as 0
    private fun getSecond(): Int {
        return if (TextUtils.isDigitsOnly(binding.textSec.text)) binding.textSec.text.toString()
            .toInt() else 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FakeLayoutDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileUrl = arguments?.getString("profile_url").orEmpty()
        firstName = arguments?.getString("first_name").orEmpty()
        lastName = arguments?.getString("last_name").orEmpty()

        // All three arguments are required. If any is missing or empty, the sheet closes at once
        // and no click listeners are set.
        if (profileUrl.isEmpty()
            || firstName.isEmpty()
            || lastName.isEmpty()
        ) {
            dismissAllowingStateLoss()
            return
        }

        // curSecond starts at 0, so the label shows the fake_now text and the suffix view is
        // hidden.
        updateSecond(curSecond)

        Glide.with(view).load(profileUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(CircleCrop()).into(binding.imageCaller)

        binding.textNameCaller.text = "$firstName $lastName"

        binding.imageCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.videoCall.setOnClickListener {
            // A video call needs the camera permission. The call starts only in the grant
            // callback, and only if AdUtils.contextValid accepts the context.
            PermissionUtil.checkPermission(context, {
                if (AdUtils.contextValid(context)) {
                    shareViewModel.startVideoCall(getSecond())
                    dismissAllowingStateLoss()
                }
            }, Manifest.permission.CAMERA)
        }

        binding.voiceCall.setOnClickListener {
            shareViewModel.startVoiceCall(getSecond())
            dismissAllowingStateLoss()
        }

        // Minus and plus keep curSecond within 0 to 60. At 60 a further plus tap is ignored, and
        // at 0 a further minus tap is ignored.
        binding.btnMinus.setOnClickListener {
            if (curSecond > 0) {
                curSecond--
                updateSecond(curSecond)
            }
        }
        binding.btnPlus.setOnClickListener {
            if (curSecond < 60) {
                curSecond++
                updateSecond(curSecond)
            }
        }

        val params = dialog?.window?.attributes
        params?.windowAnimations = R.style.BottomSheetDialogAnimations
    }

    private fun updateSecond(seconds: Int) {
        binding.textSecTranslate.visibility = if (seconds == 0) View.GONE else View.VISIBLE
        // For 5 the label reads "5" and the suffix is shown. For 0 the label is the fake_now text,
        // which getSecond then reads back as 0.
        binding.textSec.text = if (seconds == 0) getString(R.string.fake_now) else "$seconds"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
