/*
 * Holds whether the user is premium as a read-only StateFlow that starts as NonPremiumUser;
 * configureUserPremium maps a Boolean to a state inside viewModelScope.
 */
package uk.co.norvodor.messenger.videochat.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ShareViewModel : ViewModel() {
    private val _isUserPremium = MutableStateFlow<PremiumState>(PremiumState.NonPremiumUser)
    val isUserPremium: StateFlow<PremiumState> = _isUserPremium.asStateFlow()

    /**
     * Returns the launched Job so a caller can join it; setting an equal state again emits nothing
     * new to collectors.
     */
    fun configureUserPremium(isPremium: Boolean): Job = viewModelScope.launch {
        _isUserPremium.value = if (isPremium) PremiumState.PremiumUser else PremiumState.NonPremiumUser
    }
}
