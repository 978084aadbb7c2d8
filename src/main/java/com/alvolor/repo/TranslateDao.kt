package com.alvolor.repo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TranslateDao {

    /**
     * Newest first, so index 0 is the latest translation.
     */
    @Query("SELECT * FROM translate_history ORDER BY id DESC")
    fun getHistoryList(): LiveData<List<TranslateHistory>>

    @Insert
    fun insert(vararg history: TranslateHistory)

    @Delete
    fun delete(vararg history: TranslateHistory)

    @Update
    fun update(history: TranslateHistory)

    /**
     * True when a starred row has this source text.
     */
    @Query("SELECT EXISTS(SELECT * FROM translate_history WHERE srcText = :srcText AND isFav = 1)")
    fun isFav(srcText: String): Boolean

    /**
     * 0 when no row holds this pair.
     */
    @Query("SELECT id FROM translate_history WHERE srcText = :srcText AND targetText = :targetText")
    fun getId(srcText: String, targetText: String): Int
}
