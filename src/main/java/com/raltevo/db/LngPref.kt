/*
 * Persists translator choices in a private SharedPreferences file: the set of downloaded model
 * names and the list positions picked for the source and target languages. Positions are Lang
 * ordinals, so they line up with the lists LngUtils builds. lastSrcLngCode and lastTargetLngCode
 * turn them back into codes. When nothing is stored, defaults come from setInitialLng.
 */
package com.raltevo.db

import android.content.Context
import android.content.SharedPreferences
import com.raltevo.lng.Lang
import com.raltevo.lng.LngUtils
import java.util.HashSet
import java.util.Locale

class LngPref(private val context: Context) {

    private val TR_TRANSLATE_TRACKER = "tr_translate_tracker"
    private val TR_TRANSLATE_INPUT_LNG_TRACKER = "tr_translate_input_lng_tracker"
    private val TR_TRANSLATE_OUTPUT_LNG_TRACKER = "tr_translate_output_lng_tracker"
    private val TR_TRANSLATE_MODELS = "tr_translate_models"
    private val TR_KEYBOARD_TUT_SHOW_AGAIN = "tr_keyboard_tut_show_again"
    private val TR_KEYBOARD_TUT_HAS_SHOWN = "tr_keyboard_tut_has_shown"

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(TR_TRANSLATE_TRACKER, Context.MODE_PRIVATE)

    /**
     * modelName must hold at least two names, since indexes 0 and 1 are read. If either name is
     * already recorded, nothing is written; otherwise both are added.
     */
    fun addDownloadedModel(vararg modelName: String) {
        if (isModelDownloaded(modelName[0], modelName[1])) return
        // Copy so the stored set is not mutated in place and the change is persisted
        val downloadedModels = getDownloadedModels()?.let { HashSet(it) }
        downloadedModels?.addAll(modelName)
        sharedPreferences.edit().putStringSet(TR_TRANSLATE_MODELS, downloadedModels).apply()
    }

    fun getDownloadedModels(): MutableSet<String>? {
        return sharedPreferences.getStringSet(TR_TRANSLATE_MODELS, HashSet())
    }

    /**
     * Same precondition as addDownloadedModel: true when the stored set contains either of the
     * first two names.
     */
    fun isModelDownloaded(vararg modelName: String) =
        getDownloadedModels()?.any { it == modelName[0] || it == modelName[1] } ?: false

    fun setInputLngPosition(position: Int) =
        sharedPreferences.edit().putInt(TR_TRANSLATE_INPUT_LNG_TRACKER, position).apply()

    /**
     * With nothing stored, the default is English's ordinal, 11. The default is computed on every
     * call, even when a value exists.
     */
    fun rememberInputLng() =
        sharedPreferences.getInt(TR_TRANSLATE_INPUT_LNG_TRACKER, setInitialLng("en"))

    fun setOutputLngPosition(position: Int) =
        sharedPreferences.edit().putInt(TR_TRANSLATE_OUTPUT_LNG_TRACKER, position).apply()

    fun rememberOutputLng(): Int {
        // The legacy Java locale codes iw, in and ji are mapped to he, id and yi so they can match
        // Lang codes.
        var lng = Locale.getDefault().language.let { when (it) { "iw" -> "he"; "in" -> "id"; "ji" -> "yi"; else -> it } }
        // On an English device the target defaults to Spanish (13), so the source and target
        // defaults differ.
        if (lng == Locale("en").language) {
            lng = "es"
        }
        return sharedPreferences.getInt(TR_TRANSLATE_OUTPUT_LNG_TRACKER, setInitialLng(lng))
    }

    /**
     * Linear search returning the ordinal of the Lang whose code equals initial. For example, "fr"
     * gives 17, while a code with no entry, such as "yi", gives 0 (Afrikaans).
     */
    fun setInitialLng(initial: String): Int {
        val languages = Lang.values().toList()
        for (i in languages.indices) {
            if (initial == languages[i].lngCode) {
                return i
            }
        }
        return 0
    }

    fun lastSrcLngCode(): String {
        val languages = LngUtils.getLanguages(context)
        // getLanguages lists codes in Lang order, so the stored position indexes it directly.
        return languages[rememberInputLng()]
    }

    fun lastTargetLngCode(): String {
        val languages = LngUtils.getLanguages(context)
        return languages[rememberOutputLng()]
    }


    companion object {
        @JvmStatic
        fun instance(context: Context): LngPref = LngPref(context)
    }
}
