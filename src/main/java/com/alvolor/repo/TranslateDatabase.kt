package com.alvolor.repo

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TranslateHistory::class], version = 1, exportSchema = false)
abstract class TranslateDatabase : RoomDatabase() {

    abstract fun translateDao(): TranslateDao

    companion object {
        @Volatile
        private var INSTANCE: TranslateDatabase? = null

        fun getDatabase(context: Context): TranslateDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, TranslateDatabase::class.java, "translate_database"
                ).build().also { INSTANCE = it }
            }
    }
}
