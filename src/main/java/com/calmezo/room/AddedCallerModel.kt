/*
 * Row type of added_caller_data_table. It is also Parcelable, so a caller can travel in Intent
 * extras or bundles. An id of 0 on insert lets Room generate the key.
 */
package com.calmezo.room

import android.os.Parcelable

import androidx.room.Entity
import androidx.room.PrimaryKey

import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "added_caller_data_table")
data class AddedCallerModel(
        @PrimaryKey(autoGenerate = true)
        val id: Int,
        val callerFirstName: String,
        val callerLastName: String,
        val callerGender: String,
        val callerNumber: String,
        val callerImagePath: String,
        val callerBackGroundPath: String,
        val callerVideoPath: String
) : Parcelable
