package uk.co.norvodor.messenger.videochat.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** The app's one preferences DataStore (the drawer profile: user name and picture). */
val Context.getDataStore: DataStore<Preferences> by preferencesDataStore(name = "video_chat_data_store")
