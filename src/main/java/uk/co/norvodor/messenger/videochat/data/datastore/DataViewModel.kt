package uk.co.norvodor.messenger.videochat.data.datastore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * ViewModel for managing DataStore key-value operations
 * Provides methods to store and retrieve string values from DataStore
 *
 * @param dataStoreRepository Repository for DataStore operations
 */
class DataViewModel(
    private val dataStoreRepository: DataStoreRepository,
) : ViewModel() {

    /**
     * Saves a string value to DataStore
     *
     * @param key Key to store the value under
     * @param name String value to save
     * @return Job representing the coroutine execution
     */
    fun saveString(key: String, name: String): Job =
        viewModelScope.launch {
            // The write runs in viewModelScope and is cancelled if the ViewModel is cleared first.
            // A getString right after saveString may see the old value unless the returned Job is
            // joined.
            dataStoreRepository.putString(key, name)
        }

    /**
     * Retrieves a string value from DataStore
     * Blocks the calling thread until the value is read
     *
     * @param key Key to retrieve the value for
     * @return String value or null if not found
     */
    fun getString(key: String): String? {
        return runBlocking {
            dataStoreRepository.getString(key)
        }
    }

    companion object
}
