/*
 * Backs the translate screen by passing history inserts, deletes and favourite toggles to
 * TranslateRepo and exposing the repo's history as LiveData. It also detects the language of input
 * text with ML Kit. Detection is asynchronous: on success, the most confident language code is
 * looked up in TranslateConfigure's language list, and the matching display name and list position
 * are published through detectedLng and detectedLngPosition.
 */
package com.alvolor.fragments.home

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.mlkit.nl.languageid.LanguageIdentification
import com.alvolor.TranslateConfigure
import com.alvolor.model.IdentifiedLng
import com.alvolor.repo.TranslateHistory
import com.alvolor.repo.TranslateRepo

class TranslateViewModel(private val app: Application) : AndroidViewModel(app) {
    private val repo = TranslateRepo(app)
    private val _detectedLng = MutableLiveData<String>()
    private val _detectedLngPosition = MutableLiveData<Int>()
    private val TAG = "TranslateViewModel_"
    private val _historyList: LiveData<List<TranslateHistory>> = repo.getHistoryList()

    val detectedLng: MutableLiveData<String>
        get() = _detectedLng

    val detectedLngPosition: MutableLiveData<Int>
        get() = _detectedLngPosition

    val historyList: LiveData<List<TranslateHistory>>
        get() = _historyList

    fun insert(vararg history: TranslateHistory) {
        repo.insert(*history)
    }

    fun delete(vararg history: TranslateHistory) {
        repo.delete(*history)
    }

    /**
     * Builds a new record with isFav inverted and the same id, so the update refers to the
     * existing entry rather than a new one; e.g. a record with isFav false is written back with
     * true.
     */
    fun updateFav(history: TranslateHistory) {
        val newHistory = TranslateHistory(
            history.srcText,
            history.targetText,
            !history.isFav,
            history.id
        )
        repo.update(newHistory)
    }

    fun setDetectedLng(text: String) {
        // A fresh client is created on each call, and the complete listener closes it after either
        // success or failure.
        val languageIdentifier = LanguageIdentification.getClient()

        languageIdentifier
            .identifyPossibleLanguages(text)
            .addOnSuccessListener{ identifiedLanguages ->
                var identifiedLngs: ArrayList<IdentifiedLng> = ArrayList()
                for (identifiedLanguage in identifiedLanguages) {
                    val languageTag = identifiedLanguage.languageTag
                    val confidence = identifiedLanguage.confidence
                    identifiedLngs.add(
                        IdentifiedLng(
                            languageTag,
                            confidence
                        )
                    )
                }
                // Sorting by confidence in descending order puts the best guess at index 0, which
                // is the only entry read.
                if(identifiedLngs.size > 1) {
                    identifiedLngs.sortByDescending { it.conf }
                }
                val lngCode = identifiedLngs[0].lang
                // "und" is ML Kit's undetermined tag; in that case nothing is published and the
                // previous detection stays.
                if (lngCode != "und") {
                    findLng(lngCode)
                }
            }
            .addOnFailureListener{e ->
                e.printStackTrace()
                Log.d(TAG, "setDetectedLng: " + e)
            }
            .addOnCompleteListener { languageIdentifier.close() }
    }

    /**
     * Linear search for the code in the languages list. The same index is then read from
     * countries, so both lists must be in the same order. If the code is absent, neither LiveData
     * changes. setValue needs the main thread, which is where ML Kit's default listeners run.
     */
    private fun findLng(s: String) {
        val countries = TranslateConfigure.getCountries(app.applicationContext)
        val languages = TranslateConfigure.getLanguages(app.applicationContext)

        for(i in 0 until languages.size) {
            if(languages[i] == s) {
                _detectedLng.setValue(countries[i])
                _detectedLngPosition.setValue(i)
                break
            }
        }
    }
}
