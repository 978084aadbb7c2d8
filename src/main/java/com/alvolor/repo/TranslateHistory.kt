package com.alvolor.repo

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One translation of the history. id 0 means not stored yet: Room gives it the next key on insert.
 */
@Entity(tableName = "translate_history")
data class TranslateHistory(
    val srcText: String,
    val targetText: String,
    val isFav: Boolean,
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0
)
