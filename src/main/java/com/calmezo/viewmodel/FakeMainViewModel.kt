/*
 * Holds the current page position, starting at 0, and derives from it whether the banner layout
 * should be visible. reloadBannerStatus re-applies that rule to the stored position.
 */
package com.calmezo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class FakeMainViewModel : ViewModel() {

    private val _isBannerLayoutVisible = MutableLiveData<Boolean>()
    val isBannerLayoutVisible: LiveData<Boolean> get() = _isBannerLayoutVisible

    private val _curPosition = MutableLiveData<Int>()
    val curPosition: LiveData<Int> get() = _curPosition

    init {
        _curPosition.value = 0
    }

    /**
     * viewModelScope dispatches on the main thread, so assigning value directly is allowed here.
     */
    fun setCurPosition(currentPosition: Int) = viewModelScope.launch {
        _curPosition.value = currentPosition
        // Only positions 0, 1 and 2 show the banner, so for example 3 hides it.
        _isBannerLayoutVisible.value =
            currentPosition == 0 || currentPosition == 1 || currentPosition == 2
    }

    fun reloadBannerStatus() {
        setCurPosition(_curPosition.value ?: -1)
    }
}
