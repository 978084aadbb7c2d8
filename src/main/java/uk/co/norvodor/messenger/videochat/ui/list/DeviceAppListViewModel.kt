/*
 * Loads the device's installed apps on a background thread, adds the database's default apps, and
 * exposes the combined list as a StateFlow of DataState. Loading runs once, started from init. The
 * state moves from Empty to Loading to Success holding the merged list.
 */
package uk.co.norvodor.messenger.videochat.ui.list

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import uk.co.norvodor.messenger.videochat.data.room.AppDbDatabase
import uk.co.norvodor.messenger.videochat.utils.AppUtils
import uk.co.norvodor.messenger.videochat.utils.DataState

class DeviceAppListViewModel(application: Application) : AndroidViewModel(application) {

    private val _allInstalledApps = MutableStateFlow<DataState>(DataState.Empty)
    val allInstalledApps = _allInstalledApps.asStateFlow()


    init {
        fillAllApps(application.applicationContext)
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the ViewModel
     * is cleared.
     */
    private fun fillAllApps(context: Context) = viewModelScope.launch(Dispatchers.IO) {
        _allInstalledApps.emit(
            DataState.Loading
        )
        val list = AppUtils.getAllInstalledApps(context)
        val defaultApps = AppDbDatabase.getDefaultApps().map { it.deviceAppModel }
        // Default apps are added after the installed ones, so installed entries come first.
        list.addAll(defaultApps)
        // toSet keeps the first occurrence in order and drops later entries that are equal. A
        // default app equal to an installed one therefore appears once, at the installed position.
        _allInstalledApps.emit(
            DataState.Success(
                list.toSet().toList()
            )
        )
    }


}
