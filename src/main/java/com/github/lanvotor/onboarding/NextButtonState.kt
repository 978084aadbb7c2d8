/*
 * Sealed set of next-button states, each passing its label text and an enabled flag up to the base
 * class, which defaults the flag to true.
 */
package com.github.lanvotor.onboarding

sealed class NextButtonState(private val buttonText: String, private val buttonEnabled: Boolean = true) {
    data class Initial(private val text: String) : NextButtonState(text)
    /**
     * Passes false, so the button is disabled while the countdown string is shown as its label.
     */
    data class WaitForInters(private val countdown: String) : NextButtonState(countdown, false)
    data class Timeout(private val text: String) : NextButtonState(text)
    data class HasResponse(private val text: String) : NextButtonState(text)
    /**
     * Here the caller chooses the enabled flag, and hasIntersResponse stays in this subclass.
     */
    data class ScrollingPage(
        private val text: String, private val hasIntersResponse: Boolean, private val enabled: Boolean,
    ) : NextButtonState(text, enabled)

    data class NoInters(private val text: String) : NextButtonState(text)
}
