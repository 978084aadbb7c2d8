package uk.co.norvodor.messenger.videochat.data.datastore

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

class DataStoreRepositoryImpl(private val context: Context) : DataStoreRepository {

    /**
     * Write a string to datastore
     * @param key the key to write
     * @param value the value to store under the key
     */
    override suspend fun putString(key: String, value: String) {
        val dataStoreKey = stringPreferencesKey(key)
        context.getDataStore.edit {
            it[dataStoreKey] = value
        }
    }

    override suspend fun getString(key: String): String? {
        return try {
            val dataStoreKey = stringPreferencesKey(key)
            // first() reads one snapshot of the stored preferences and stops collecting.
            val preferences = context.getDataStore.data.first()
            preferences[dataStoreKey]
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

}
