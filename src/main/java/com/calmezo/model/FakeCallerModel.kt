package com.calmezo.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * @Description Holds the data of a fake caller.
 * @param[firstName] Stores first name of the caller.
 * @param[lastName] Stores last name of the caller.
 * @param[gender] Stores caller gender.
 * @param[profileUrl] Stores caller profile image url.
 * @param[bgUrl] Stores caller background image url.
 * @param[videoUrl] Stores the caller video url
 */
@Keep
data class FakeCallerModel constructor(
    val firstName: String,
    val lastName: String,
    val gender: String,
    val profileUrl: String,
    val bgUrl: String,
    val videoUrl: String
) : Parcelable {

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel. All fields are strings, so a
     * swap would silently mix fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(firstName)
        writeString(lastName)
        writeString(gender)
        writeString(profileUrl)
        writeString(bgUrl)
        writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FakeCallerModel> = object : Parcelable.Creator<FakeCallerModel> {
            // readString()!! throws if a string is null. writeToParcel never writes null, because
            // every property is non-null.
            override fun createFromParcel(source: Parcel): FakeCallerModel = FakeCallerModel(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<FakeCallerModel?> = arrayOfNulls(size)
        }
    }
}
