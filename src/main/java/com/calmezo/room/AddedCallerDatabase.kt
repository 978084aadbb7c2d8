/*
 * Keeps one process-wide Room database for added callers, built on the first getDatabase call and
 * returned to every later caller.
 */
package com.calmezo.room

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * The builder is given no migrations, so opening a database file from an older version makes Room
 * throw.
 */
@Database(entities = [AddedCallerModel::class], version = 4, exportSchema = false)
abstract class AddedCallerDatabase : RoomDatabase() {

    abstract fun addedCallerDao(): AddedCallerDao

    companion object {
        /**
         * Volatile lets the unlocked first check see an instance that another thread published
         * inside the lock.
         */
        @Volatile
        private var INSTANCE: AddedCallerDatabase? = null

        fun getDatabase(context: Context): AddedCallerDatabase {
            val tempInstance = INSTANCE
            if (tempInstance != null) {
                return tempInstance
            }
            synchronized(this) {
                // Another thread may have built the database while this one waited for the lock
                val existingInstance = INSTANCE
                if (existingInstance != null) {
                    return existingInstance
                }
                // The application context keeps the singleton from holding on to an activity.
                val instance = Room.databaseBuilder(
                        context.applicationContext, AddedCallerDatabase::class.java, "added_caller_database"
                ).build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
