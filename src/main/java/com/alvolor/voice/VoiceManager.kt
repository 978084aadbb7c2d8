package com.alvolor.voice

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import com.alvolor.R
import com.alvolor.TranslateConfigure
import com.alvolor.databinding.TrDialogVoiceBinding
import com.raltevo.db.LngPref
import com.utils.PermissionUtil

/**
 * Speech in and out through Android's own services: startListening records the saved source
 * language with SpeechRecognizer in the tr_dialog_voice dialog and hands the result to the output
 * listener; speakText reads a text aloud with TextToSpeech.
 */
class VoiceManager(private val activity: Activity?) : RecognitionListener {

    private var outputListener: ResultListener? = null
    private var recognizer: SpeechRecognizer? = null
    private var dialog: Dialog? = null
    private var binding: TrDialogVoiceBinding? = null

    interface ResultListener {
        fun onResult(output: String)
    }

    fun setOutputListener(listener: ResultListener) {
        outputListener = listener
    }

    fun startListening() {
        val activity = activity ?: return
        PermissionUtil.checkPermission(activity, { listen(activity) }, Manifest.permission.RECORD_AUDIO)
    }

    private fun listen(activity: Activity) {
        if (activity.isFinishing) return
        val binding = TrDialogVoiceBinding.bind(activity.layoutInflater.inflate(R.layout.tr_dialog_voice, null))
        this.binding = binding
        dialog = Dialog(activity).apply {
            setContentView(binding.root)
            // Closing the dialog in any way ends the recognition.
            setOnDismissListener {
                recognizer?.destroy()
                recognizer = null
            }
            show()
        }
        binding.btnDismiss.setOnClickListener { dialog?.dismiss() }
        binding.btnDone.setOnClickListener { recognizer?.stopListening() }
        recognizer = SpeechRecognizer.createSpeechRecognizer(activity).also {
            it.setRecognitionListener(this)
            it.startListening(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE, LngPref.instance(activity).lastSrcLngCode())
                    .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
            )
        }
    }

    override fun onPartialResults(partialResults: Bundle?) {
        binding?.txtPartialResult?.text = firstResult(partialResults)
    }

    override fun onResults(results: Bundle?) {
        val text = firstResult(results)
        dialog?.dismiss()
        if (!text.isNullOrEmpty()) outputListener?.onResult(text)
    }

    override fun onError(error: Int) {
        dialog?.dismiss()
    }

    private fun firstResult(bundle: Bundle?): String? =
        bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()

    override fun onReadyForSpeech(params: Bundle?) {}

    override fun onBeginningOfSpeech() {}

    override fun onRmsChanged(rmsdB: Float) {}

    override fun onBufferReceived(buffer: ByteArray?) {}

    override fun onEndOfSpeech() {}

    override fun onEvent(eventType: Int, params: Bundle?) {}

    companion object {
        /** The engine of the last speakText; the next call shuts it down, so at most one stays bound. */
        private var lastTts: TextToSpeech? = null

        /**
         * Speaks the text in the locale of the saved target language (TranslateConfigure.detectOutputLng).
         */
        fun speakText(context: Context?, text: String) {
            val app = context?.applicationContext ?: return
            lastTts?.shutdown()
            var tts: TextToSpeech? = null
            tts = TextToSpeech(app) { status ->
                if (status == TextToSpeech.SUCCESS) {
                    tts?.language = TranslateConfigure.detectOutputLng(app)
                    tts?.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tr_speak")
                }
            }
            lastTts = tts
        }
    }
}
