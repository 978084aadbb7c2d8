package uk.co.norvodor.messenger.videochat.data.datastore

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the DataViewModel over the given repository. */
class DataViewModelProvider(
    private val dataStoreRepository: DataStoreRepository,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DataViewModel(dataStoreRepository) as T
    }
}
