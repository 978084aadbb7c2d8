package com.alvolor.repo

import android.app.Application
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The translation history. Writes run on the IO dispatcher, so callers may use them from the main
 * thread; translateDao's plain queries must be called off it.
 */
class TranslateRepo(app: Application) {
    val translateDao: TranslateDao = TranslateDatabase.getDatabase(app).translateDao()

    fun getHistoryList(): LiveData<List<TranslateHistory>> = translateDao.getHistoryList()

    fun insert(vararg history: TranslateHistory) = io { translateDao.insert(*history) }

    fun delete(vararg history: TranslateHistory) = io { translateDao.delete(*history) }

    fun update(history: TranslateHistory) = io { translateDao.update(history) }

    /**
     * Stores a lock-screen word's new favourite state: a new row when it has none yet (id 0), else
     * that row updated; then onDone.
     */
    fun checkFav(history: TranslateHistory, onDone: () -> Unit) = io {
        if (history.id == 0) translateDao.insert(history) else translateDao.update(history)
        onDone()
    }

    private fun io(block: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { block() }
    }
}
