/*
 * Runs a non-cancelable dialog that offers to switch the lock-screen feature on or off, with a
 * looping demo video and a "don't show again" checkbox. On API 23 and later, enabling needs the
 * draw-over-other-apps permission; without it the user is sent to system settings, and the result
 * callback stores the granted state. Each closing path tells the DialogListener before dismissing,
 * and TranslateService is started or stopped to match the stored flag. The view model holds the
 * button label and must be refreshed through updateUI after each change to the preference.
 */
package com.alvolor.lock_screen.alert

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.github.lanvotor.utils.AdUtils
import com.alvolor.R
import com.alvolor.databinding.TrLsDialogBinding
import com.alvolor.service.TranslateService
import com.alvolor.utils.TranslatePref

class LSDialog : DialogFragment() {
    private var dialogListener: DialogListener? = null

    private lateinit var pref: TranslatePref
    private lateinit var viewModel: LSDialogViewModel
    private var _binding: TrLsDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window checkNotNull throws
     * IllegalStateException.
     */
    private val binding: TrLsDialogBinding
        get() = checkNotNull(_binding)

    fun setDialogListener(dialogListener: DialogListener?) {
        this.dialogListener = dialogListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With cancelling disabled, the dialog closes only through clickClose, the enable button
        // or the permission result.
        isCancelable = false   // disable outside and backPressed
    }

    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Shows the given dialog, or a new one, when alertMode forces it or when the feature is off
     * and the user has not opted out. For example, enabled false with canShowAgain true shows it,
     * while enabled true shows it only in alertMode.
     */
    fun openLSDialog(activity: FragmentActivity?, dialog: LSDialog? = null, alertMode: Boolean = false) {
        if (!AdUtils.contextValid(activity) || !AdUtils.contextValid(this)) return
        val pref = TranslatePref.instance(activity!!)
        val lsDialog = dialog ?: LSDialog()
        if (alertMode || (!pref.isLSEnabled() && pref.canShowAgainLS())) {
            lsDialog.show(activity.supportFragmentManager, lsDialog.tag)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val dialog = this
        viewModel = ViewModelProvider(this)[LSDialogViewModel::class.java]
        _binding = TrLsDialogBinding.inflate(inflater, container, false)
        // Layout expressions reach the view model and this fragment through these two variables.
        binding.vm = viewModel
        binding.frag = this

        pref = TranslatePref(requireActivity())

        viewModel.updateUI()
        // The checkbox is checked when showing again is not allowed, which is the inverse of
        // canShowAgainLS.
        binding.btnDontShow.isChecked = !pref.canShowAgainLS()

        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val canDrawOverlays = Settings.canDrawOverlays(activity)
                    pref.enableLS(canDrawOverlays)
                    pref.bubbleTranslateEnabled(canDrawOverlays)
                    viewModel.updateUI()
                }

                // The service is started or stopped according to the flag just saved, and the
                // listener is told before the dialog goes away.
                startLSService()
                dialog.dialogListener?.dismissed()
                dismiss()
            }

        binding.lsDesc.isSelected = true
        return binding.root
    }

    private fun startLSService() {
        if (pref.isLSEnabled())
            TranslateService.start(activity)
        else
            TranslateService.stop(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = this
        binding.btnDontShow.setOnClickListener {
            // Flips the stored opt-out, then re-reads it so the checkbox mirrors the preference
            // rather than its own toggled state.
            pref.setShowAgainLS(!pref.canShowAgainLS())
            binding.btnDontShow.isChecked = !pref.canShowAgainLS()
        }
        // Builds an android.resource URI from the package name and the raw resource id so that
        // VideoView can play the bundled clip.
        val videoPath = "android.resource://" + activity?.packageName + "/" + R.raw.tr_ls
        binding.mVideo.setVideoURI(Uri.parse(videoPath))
        binding.mVideo.start()
        // Restarting on completion loops the clip for as long as the dialog is shown.
        binding.mVideo.setOnCompletionListener {
            dialog.binding.mVideo.start()
        }
    }

    fun btnEnableClick() {
        if (activity == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // With permission already granted, the flag is toggled at once; otherwise the settings
            // screen for this package opens and the launcher callback finishes the work.
            if (Settings.canDrawOverlays(activity)) {
                checkLockScreenStateAndSave()
            } else {
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${requireActivity().packageName}")
                )
                activityResultLauncher?.launch(intent)
            }
        } else {
            // Below API 23 the overlay permission is granted at install time, so no runtime check
            // is made.
            checkLockScreenStateAndSave()
        }
    }

    private fun checkLockScreenStateAndSave() {
        // Toggles rather than sets: a stored true becomes false and the service is stopped, while
        // a stored false becomes true and the service is started.
        pref.enableLS(!pref.isLSEnabled())
        viewModel.updateUI()
        dialogListener?.dismissed()
        dismiss()
        startLSService()
    }

    override fun onStart() {
        super.onStart()
        // Clears the window's default background so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    fun clickClose() {
        dialogListener?.dismissed()
        dismiss()
    }
    interface DialogListener {
        fun dismissed()
    }
}
