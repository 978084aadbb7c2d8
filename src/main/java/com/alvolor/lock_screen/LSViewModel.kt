/*
 * Loads lock-screen word cards from a bundled JSON asset. For each word it picks a translation for
 * the user's language, attaches its favourite flag from the database and a background image file,
 * and publishes the list through words. Loading starts in init and runs again after each favourite
 * toggle, so each reload rereads the favourites and replaces the whole list.
 */
package com.alvolor.lock_screen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvolor.lock_screen.model.Words
import com.alvolor.repo.TranslateHistory
import com.alvolor.repo.TranslateRepo
import com.raltevo.db.LngPref
import com.utils.UTFileUtils
import com.utils.task.CoroutineAsyncTask
import java.io.File
import java.io.IOException
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

class LSViewModel(private val app: Application) : AndroidViewModel(app) {
    val repo = TranslateRepo(app)
    val lngPref = LngPref.instance(app.applicationContext)

    private val _words = MutableLiveData<ArrayList<Words>>()
    val words: MutableLiveData<ArrayList<Words>>
        get() = _words

    init {
        loadList()
    }

    fun loadList() {
        FetchListTask().execute()
    }

    fun updateFav(history: TranslateHistory) {
        repo.checkFav(history) {
            loadList()
        }
    }

    /**
     * Reads the whole asset at once, sizing the buffer from available(). Any IOException yields
     * null, which the task turns into an empty list.
     */
    private fun loadJSONFromAsset(): String? {
        return try {
            val inputStream = app.assets.open("tr_ls_words.json")
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, charset("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    inner class FetchListTask : CoroutineAsyncTask<TranslateHistory, Boolean, ArrayList<Words>>() {
        override fun doInBackground(vararg params: TranslateHistory?): ArrayList<Words> {
            try {
                val json = loadJSONFromAsset()
                if (json != null) {
                    val jsonObject = JSONObject(json)
                    val array = jsonObject.getJSONArray("screens")
                    val words: ArrayList<Words> = arrayListOf()

                    for (i in 0 until array.length()) {
                        val row = array.getJSONObject(i)
                        val word = row.getString("words")
                        val id = row.getString("id")
                        val desc= row.getString("desc")

                        val words_map = row.getJSONObject("words_map")
                        // Translation fallback order is the last chosen target language, then the
                        // device locale's language, then Spanish; e.g. if "fr" is the target but
                        // missing and the locale is "de", the German entry is used. optString with
                        // a null default returns null for a missing key.
                        var trWord = words_map.optString(lngPref.lastTargetLngCode(), null)
                        if (trWord == null) {
                            trWord = words_map.optString(Locale.getDefault().language, null)
                        }
                        if (trWord == null) {
                            // If "es" is also missing this throws JSONException, and the catch
                            // below discards the whole list, not just this row.
                            trWord = words_map.getString("es")
                        }

                        // Queried for each row on the background thread, so the flags reflect the
                        // database at load time.
                        val isFav: Boolean = repo.translateDao.isFav(word)
                        val file = findFile(id)
                        val imagePath = file?.absolutePath
                        words.add(Words(word, desc, trWord, imagePath, isFav))
                    }

                    return words
                }
            } catch (jsonException: JSONException) {
                jsonException.printStackTrace()
            }
            return arrayListOf()
        }

        /**
         * Returns the file whose name without its extension equals the row id, e.g. id "3" matches
         * "3.jpg". With no match it falls back to the first file, and it returns null when the
         * folder yields no files.
         */
        private fun findFile(id: String): File? {
            val files: ArrayList<File>? = UTFileUtils.getFiles(app.applicationContext, "Lock Screen Bg")
            if (files.isNullOrEmpty()) {
                return null
            }

            var selectedBaseOnId: File? = null
            for (file in files) {
                val fileName: String = file.name.substring(0, file.name.lastIndexOf("."))
                if (fileName == id) {
                    selectedBaseOnId = file
                    break
                }
            }

            // No file found based on id. Go ahead and return anyone from list
            if (selectedBaseOnId == null) {
                selectedBaseOnId = files[0]
            }
            return selectedBaseOnId
        }

        override fun onPostExecute(result: ArrayList<Words>?) {
            // A null result leaves the previous list in place, but an empty list from a failed
            // parse is still published.
            result?.let {
                _words.value = result
            }
        }
    }
}
