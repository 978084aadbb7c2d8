package com.raltevo

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.nl.translate.Translation
import com.google.mlkit.nl.translate.Translator
import com.google.mlkit.nl.translate.TranslatorOptions
import com.raltevo.db.LngPref
import org.json.JSONObject

/**
 * The app's translation engine, on ML Kit's on-device translator: it downloads the models of the
 * language pair saved in LngPref and translates with them. Results reach the listener on the main
 * thread. A pair counts as downloaded in both directions once stored, as "src-target" and
 * "target-src", in LngPref's model set.
 */
class ITranslator private constructor(
    context: Context,
    private val listener: TranslateListener?,
    private val conditions: DownloadConditions
) {
    private val pref = LngPref.instance(context)

    interface TranslateListener {
        fun downloadSuccess()
        fun downloadFailed()
        fun downloadCancelled()
        fun translateFailed(err: String?)
        fun translateSuccess(text: String)
    }

    /**
     * Downloads the models of the saved pair.
     */
    fun downloadDictionaries(): Task<Void> = download(pref.lastSrcLngCode(), pref.lastTargetLngCode())

    fun prepareTranslation(text: String): Task<Void> = prepareTranslation(text, null, null)

    /**
     * Translates text from src to target (null: the saved languages), downloading their models
     * first when the pair isn't stored as downloaded. The task ends when the models are there.
     */
    fun prepareTranslation(text: String, src: String?, target: String?): Task<Void> {
        val source = src ?: pref.lastSrcLngCode()
        val dest = target ?: pref.lastTargetLngCode()
        if (pref.isModelDownloaded("$source-$dest", "$dest-$source")) {
            translate(text, source, dest)
            return Tasks.forResult(null)
        }
        return download(source, dest).addOnSuccessListener { translate(text, source, dest) }
    }

    private fun download(source: String, dest: String): Task<Void> =
        client(source, dest).downloadModelIfNeeded(conditions)
            .addOnSuccessListener {
                pref.addDownloadedModel("$source-$dest", "$dest-$source")
                listener?.downloadSuccess()
            }
            .addOnFailureListener { listener?.downloadFailed() }
            .addOnCanceledListener { listener?.downloadCancelled() }

    private fun translate(text: String, source: String, dest: String) {
        client(source, dest).translate(text)
            .addOnSuccessListener { listener?.translateSuccess(it) }
            // The exception's class name: short enough to end an analytics event name.
            .addOnFailureListener { listener?.translateFailed(it.javaClass.simpleName) }
    }

    private fun client(source: String, dest: String): Translator = Translation.getClient(
        TranslatorOptions.Builder().setSourceLanguage(source).setTargetLanguage(dest).build()
    )

    companion object {
        @JvmStatic
        fun instance(context: Context, listener: TranslateListener?): ITranslator =
            ITranslator(context, listener, DownloadConditions.Builder().build())

        /**
         * An engine with no listener whose model downloads follow the settings in a raw JSON
         * resource: "require_wifi" (default false).
         */
        @JvmStatic
        fun instance(context: Context, settings: Int): ITranslator {
            val json = context.resources.openRawResource(settings).bufferedReader().use { JSONObject(it.readText()) }
            val conditions = DownloadConditions.Builder()
            if (json.optBoolean("require_wifi")) conditions.requireWifi()
            return ITranslator(context, null, conditions.build())
        }
    }
}
