/*
 * Room access to added_caller_data_table. Inserts with an existing primary key replace the stored
 * row.
 */
package com.calmezo.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AddedCallerDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCaller(addedCallerModel: AddedCallerModel)

    @Query("SELECT * FROM added_caller_data_table")
    fun getAddedCallers(): LiveData<List<AddedCallerModel>>

    /**
     * LIKE without wildcards matches the whole value, ignoring ASCII case, so "male" finds "Male".
     * The result is not LiveData, so the query runs synchronously and must stay off the main
     * thread.
     */
    @Query("SELECT * FROM added_caller_data_table WHERE callerGender LIKE :gender")
    fun getAddedCallersByGender(gender: String): List<AddedCallerModel>
}
