/*
 * Exposes the repository's live app list to the UI and runs each write on Dispatchers.IO inside
 * viewModelScope, so these coroutines are cancelled when the ViewModel is cleared.
 */
package uk.co.norvodor.messenger.videochat.data.room

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

/** inheriting viewmodel class to react to any UI changes and safe to orientation changes */
class AppDbViewModel(application: Application) : AndroidViewModel(application) {
    private val repository: AppDbRepository = AppDbRepository.instance(application)
    val allData: LiveData<List<AppDbModel>> = repository.getAllData

    /**
     * The returned Job lets a caller join or cancel this write; the outcome shows up through
     * allData, not a return value.
     */
    fun insertApp(appDbModel: AppDbModel): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.insertApp(appDbModel)
    }

    fun updateApp(appDbModel: AppDbModel): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.updateApp(appDbModel)
    }

    fun deleteApp(deviceAppModel: DeviceAppModel): Job = viewModelScope.launch(Dispatchers.IO) {
        repository.deleteApp(deviceAppModel)
    }
}
