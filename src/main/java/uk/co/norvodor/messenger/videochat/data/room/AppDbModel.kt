/*
 * One apps_table row: the DeviceAppModel, stored as JSON, is the key, and packageName repeats its
 * package in a plain column that deleteApp matches.
 */
package uk.co.norvodor.messenger.videochat.data.room

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

@Keep
@Entity(tableName = "apps_table")
data class AppDbModel(
    @PrimaryKey
    val deviceAppModel: DeviceAppModel,
    var clickCount: Int = 0,
    var lastClickedTime: Long = 0L
) {
    var packageName: String = deviceAppModel.appPackageName
}
