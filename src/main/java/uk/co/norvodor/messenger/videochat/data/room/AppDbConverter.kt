/*
 * Lets Room store a DeviceAppModel as one JSON text column and read it back, using
 * kotlinx.serialization's default Json settings both ways.
 */
package uk.co.norvodor.messenger.videochat.data.room

import androidx.annotation.Keep
import androidx.room.TypeConverter
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

@Keep
class AppDbConverter {

    @TypeConverter
    fun fromAppModel(deviceAppModel: DeviceAppModel) = Json.encodeToString(deviceAppModel)

    @TypeConverter
    fun toAppModel(string: String) = Json.decodeFromString<DeviceAppModel>(string)
}
