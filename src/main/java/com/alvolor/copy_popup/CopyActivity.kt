/*
 * Shows a small popup screen that translates text handed in by a text-selection action or by the
 * app itself, and saves each successful result to history. onCreate takes the text from a
 * process-text intent or a txt_copied extra, fills the input box and starts a translation through
 * ITranslator, with this activity as the listener. The listener callbacks swap the progress bar
 * back for the translate button. On success they also show the output and insert a
 * TranslateHistory row through TranslateRepo.
 */
package com.alvolor.copy_popup

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.alvolor.R
import com.alvolor.databinding.TrActivityCopyBinding
import com.alvolor.repo.TranslateHistory
import com.alvolor.repo.TranslateRepo
import com.raltevo.ITranslator
import com.raltevo.lng.LngUtils

class CopyActivity : Activity(), ITranslator.TranslateListener {

    companion object

    private lateinit var binding: TrActivityCopyBinding
    private var translateUtil: ITranslator? = null
    private lateinit var repo: TranslateRepo
    /**
     * Remembers the text last sent for translation, so the history row matches it even if the
     * input box is edited while waiting.
     */
    private var pendingSource: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.tr_activity_copy)
        repo = TranslateRepo(application)

        binding.setActivity(this)
        LngUtils.loadSpinners(
            binding.picker.inputSpinner,
            binding.picker.outputSpinner,
            binding.picker.swapLng
        )
        // Process-text intents are read only on API 23 and later; on older devices, or for any
        // other launch, the text comes from the txt_copied extra and may be null.
        val text = if (intent?.action == Intent.ACTION_PROCESS_TEXT && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            intent?.getStringExtra(Intent.EXTRA_PROCESS_TEXT) else intent.getStringExtra("txt_copied")

        translateUtil = ITranslator.instance(this, this)
        binding.edtInput.setText(text)


        binding.txtOutputLng.setOnClickListener {
            if (binding.txtOutputLng.isExpanded)
                binding.txtOutputLng.collapse()
            else binding.txtOutputLng.expand()
        }
        prepareTranslate(text)
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, so the popup window keeps a transparent background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun translateClick() {
        prepareTranslate(binding.edtInput.text.toString())
    }

    /**
     * Opens the app's launcher activity and closes this popup.
     */
    fun goApp() {
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
        finish()
    }

    /**
     * Null or empty text is ignored and the UI is left as it is; otherwise the progress bar
     * replaces the translate button until a listener callback calls updateUI(true).
     */
    private fun prepareTranslate(text: String?) {
        if (!text.isNullOrEmpty() && text != "") {
            pendingSource = text
            translateUtil?.prepareTranslation(text)
            updateUI(false)
        }
    }

    override fun downloadFailed() {
        updateUI(true)
    }


    override fun downloadSuccess() {

    }

    override fun downloadCancelled() {

    }

    override fun translateFailed(str: String?) {
        updateUI(true)
        // Failure reasons become analytics event names prefixed with tf_; for example, a reason of
        // timeout is logged as tf_timeout, and a null reason logs nothing.
        str?.let { Firebase.analytics.logEvent("tf_$str", null) }
    }

    override fun translateSuccess(text: String) {
        updateUI(true)
        binding.txtOutputLng.text = text
        if (text.isNotEmpty() || text != "") {
            // Stores the text that was sent for translation, not the input as it reads now.
            var history = TranslateHistory(pendingSource ?: binding.edtInput.text.toString(), text, false)
            repo.insert(history)
        }
    }

    /**
     * true hides the progress bar and shows the translate button; false does the reverse while a
     * translation is pending.
     */
    private fun updateUI(isSuccessOrFailed: Boolean) {
        binding.progressTranslate.visibility = if (isSuccessOrFailed) View.GONE else View.VISIBLE
        binding.btnTranslate.visibility = if (isSuccessOrFailed) View.VISIBLE else View.GONE
    }
}
