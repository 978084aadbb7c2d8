/*
 * Declares the Room operations on apps_table: a live, sorted read of every row, plus insert,
 * update and delete-by-package writes.
 */
package uk.co.norvodor.messenger.videochat.data.room

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AppDbDao {

    /**
     * Sorts by lastClickedTime ascending, then by clickCount descending among equal times.
     */
    @Query("SELECT * FROM apps_table ORDER BY lastClickedTime, clickCount DESC")
    fun getAllDbApps(): LiveData<List<AppDbModel>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertApp(appDbModel: AppDbModel)

    @Update(onConflict = OnConflictStrategy.IGNORE)
    fun updateApp(appDbModel: AppDbModel)

    @Query("DELETE FROM apps_table WHERE packageName =:packageName")
    fun deleteApp(packageName: String)
}
