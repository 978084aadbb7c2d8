/*
 * Relays video- and voice-call requests between screens as LiveData values carrying a seconds
 * count. Each start method stores its value on the main dispatcher for observers of the matching
 * property.
 */
package com.calmezo.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class FakeShareViewModel : ViewModel() {

    private val _isVideoCallClicked = MutableLiveData<Int>()
    val isVideoCallClicked: MutableLiveData<Int> get() = _isVideoCallClicked

    fun startVideoCall(second: Int) = viewModelScope.launch {
        _isVideoCallClicked.value = second
    }

    private val _isVoiceCallClicked = MutableLiveData<Int>()
    val isVoiceCallClicked: MutableLiveData<Int> get() = _isVoiceCallClicked

    fun startVoiceCall(second: Int) = viewModelScope.launch {
        _isVoiceCallClicked.value = second
    }

}
