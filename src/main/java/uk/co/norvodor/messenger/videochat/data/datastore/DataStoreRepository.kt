package uk.co.norvodor.messenger.videochat.data.datastore

/**
 * Repository interface for DataStore operations
 * Defines contract for storing and retrieving preferences
 */
interface DataStoreRepository {
    /**
     * Stores a string value in DataStore
     *
     * @param key Preference key
     * @param value String value to store
     */
    suspend fun putString(key: String, value: String)

    /**
     * Retrieves a string value from DataStore
     *
     * @param key Preference key
     * @return String value or null if not found
     */
    suspend fun getString(key: String): String?
}
