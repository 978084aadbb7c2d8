/*
 * A two-state premium flag; being sealed, a when over it needs no else branch.
 */
package uk.co.norvodor.messenger.videochat.ui

sealed class PremiumState {
    data object PremiumUser : PremiumState()
    data object NonPremiumUser : PremiumState()
}
