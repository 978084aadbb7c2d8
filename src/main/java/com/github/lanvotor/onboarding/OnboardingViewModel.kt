/*
 * Keeps the onboarding button state and pager state in two LiveData fields that start with
 * defaults and are replaced whole by the setters. The setters assign value directly, so they must
 * run on the main thread.
 */
package com.github.lanvotor.onboarding

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.github.lanvotor.R
import com.github.lanvotor.utils.Logy

class OnboardingViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts in Initial with the next label read from resources.
     */
    private val _intersLoadedState =
        MutableLiveData<NextButtonState>(
            NextButtonState.Initial(app.getString(R.string.btn_onboarding_next))
        )
    /**
     * Starts on page 0 with no inters response recorded.
     */
    private val _viewPagerPageState =
        MutableLiveData<ViewPagerState>(
            ViewPagerState.PageSelected(0, false),
        )

    fun setIntersResponse(state: NextButtonState) {
        Logy.D("onboarding set button state : $state", "Onboarding")
        _intersLoadedState.value = state
    }

    fun setPagerState(state: ViewPagerState) {
        _viewPagerPageState.value = state
    }
}
