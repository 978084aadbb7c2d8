/*
 * Shows a bottom sheet that cannot be cancelled and that records audio through RecordHelper, then
 * hands the saved file to a DismissListener. onViewCreated creates the recorder and mirrors its
 * isRecording and txtDuration LiveData into the buttons and the duration text. Clicks start or
 * stop recording, reset the action buttons or dismiss the sheet. Each dismissal reaches onDismiss,
 * which asks the recorder for its saved file and either reports it to the listener or shows an
 * error toast. start attaches the listener and waits for the microphone permission callback before
 * it commits the fragment.
 */
package com.valvimex.ui.audio.record

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valvimex.EmojiSoundsActivity
import com.valvimex.R
import com.valvimex.databinding.EsFragmentRecordBinding
import com.valvimex.helpers.RecordHelper
import com.valvimex.utils.Utils
import com.github.lanvotor.utils.AdUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.utils.PermissionUtil
import java.io.File

class RecordDialog : BottomSheetDialogFragment(), View.OnClickListener {

    // --- ViewBinding backing properties ---
    private var _binding: EsFragmentRecordBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    // Recorder instance
    private var recorder: RecordHelper? = null

    // Listener for dismiss event
    private var listener: DismissListener? = null

    interface DismissListener {
        fun onDismiss(file: File)
    }

    override fun getTheme(): Int {
        return R.style.Es_CustomBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = EsFragmentRecordBinding.inflate(inflater, container, false)
        // Back press and outside taps cannot close the sheet, so closing goes through the buttons
        // handled in onClick.
        isCancelable = false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize recorder
        recorder = RecordHelper(view.context)

        // Observe recording state
        recorder!!.isRecording.observe(viewLifecycleOwner) { state ->
            binding.btnRecord.isSelected = (state == RecordHelper.RecordState.RECORDING)
            // Cancel and Done become usable only once the state is RECORDING_STOP; any other state
            // disables them again.
            updateActions(state == RecordHelper.RecordState.RECORDING_STOP)
        }

        // Observe recording duration
        recorder!!.txtDuration.observe(viewLifecycleOwner) { time ->
            binding.txtDuration.text = time
        }

        // Set click listeners
        binding.btnRecord.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnDone.setOnClickListener(this)
        binding.btnDismiss.setOnClickListener(this)
    }

    private fun updateActions(enable: Boolean) {
        binding.btnCancel.isSelected = enable
        binding.btnDone.isSelected = enable
        binding.btnCancel.isEnabled = enable
        binding.btnDone.isEnabled = enable
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        recorder?.let {
            // Runs whichever button closed the sheet; a null file gives the error toast instead of
            // the listener callback.
            val file = it.getSavedAudioFile()
            when {
                file == null -> Utils.toast(activity, R.string.es_error_audio_file)
                else -> listener?.onDismiss(file)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleanup
        _binding = null
        recorder?.destroy()
    }

    fun setListener(listener: DismissListener) {
        this.listener = listener
    }

    override fun onClick(view: View?) {
        // Any id other than record and cancel, including Done, Dismiss or a null view, closes the
        // sheet and so leads to onDismiss.
        when (view?.id) {
            R.id.btnRecord -> recorder?.startStopRecording()
            // Cancel only disables Cancel and Done again; it neither touches the recorder nor
            // closes the sheet.
            R.id.btnCancel -> updateActions(false)
            else -> dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Locks on the companion object, so concurrent calls set up their dialogs one at a time.
         */
        @Synchronized
        fun start(activity: FragmentActivity?, listener: DismissListener) {
            if (!AdUtils.contextValid(activity)) {
                return
            }
            // The transaction is built here but committed only inside the PermissionUtil callback,
            // so nothing is shown unless that callback runs; past the contextValid check the
            // activity is treated as non-null.
            val dialog = RecordDialog()
            dialog.setListener(listener)

            // Add bottom sheet to the transaction
            val transaction =
                activity!!.supportFragmentManager.beginTransaction().add(dialog, dialog.tag)

            // Request microphone permission
            PermissionUtil.checkPermission(
                activity,
                {
                    // Show ad case
                    (activity as? EmojiSoundsActivity)?.showOnResumeAdCase(false)

                    // Commit bottom sheet to show
                    transaction.commitAllowingStateLoss()
                },
                *arrayOf("android.permission.RECORD_AUDIO")
            )
        }
    }
}
