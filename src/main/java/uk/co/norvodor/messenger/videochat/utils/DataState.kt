/*
 * States for loading the installed-apps list: a loaded list, nothing found, or still loading.
 */
package uk.co.norvodor.messenger.videochat.utils

import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

sealed class DataState {
    class Success(val list: List<DeviceAppModel>) : DataState()
    data object Empty : DataState()
    data object Loading : DataState()
}
