/*
 * Turns each store state into the screen's UiState and wraps it in
 * ReferralSharingSmsScreenDetails, alongside two screen-wide callbacks. Callbacks are method
 * references on the view model supplied at construction, so every user action goes back through
 * it. The mapper keeps no state of its own, and each call depends only on the given state and that
 * view model.
 */
package ru.dalvoza.presentation.referral.sms

import ru.dalvoza.presentation.referral.sms.Store as ReferralSharingSmsStore

internal class ReferralSharingSmsStateMapper(
    private val component: ReferralSharingSmsViewModel,
) : (ReferralSharingSmsStore.State) -> ReferralSharingSmsScreenDetails {

    /**
     * Idle, Loading and Empty become objects without data, while Ready, Error and Registration
     * copy their fields and bind the view model handlers their screens need.
     */
    override fun invoke(state: ReferralSharingSmsStore.State): ReferralSharingSmsScreenDetails {

        // Empty stays Empty rather than Idle; Registration passes otpCount through and
        // reuses requestCode for repeat code requests.
        val uiState = when (state) {

            is ReferralSharingSmsStore.State.Idle -> UiState.Idle

            is ReferralSharingSmsStore.State.Ready -> UiState.Ready(
                onSharePhone = component::onSharePhone,
                onPhoneChanged = component::onPhoneChanged,
                onBackPressed = component::onBackPressed,
                onRegionSelect = component::onRegionSelect,
                phoneNumber = state.phoneNumber,
                lastPhoneNumber = state.lastPhoneNumber,
                error = state.error
            )

            is ReferralSharingSmsStore.State.Error -> UiState.Error(
                err = state.err,
                onRetryClick = component::onRetryClick
            )

            is ReferralSharingSmsStore.State.Loading -> UiState.Loading

            is ReferralSharingSmsStore.State.Registration -> UiState.Registration(
                onBackPressed = component::onBackPressed,
                phoneNumber = state.phone,
                otpCode = state.otpCode,
                otpCount = state.otpCount,
                onPinCodeChanged = component::onPinCodeChanged,
                repeatAuthCodeSeconds = state.repeatAuthCodeSeconds,
                authCodeTimerChanged = component::authCodeTimerChanged,
                error = state.error,
                requestCode = component::requestCode
            )

            is ReferralSharingSmsStore.State.Empty -> UiState.Empty
        }

        // Dismissing reuses onBackPressed, so closing the screen and pressing back take the same
        // path in the view model.
        return ReferralSharingSmsScreenDetails(
            state = uiState,
            onDismissRequest = component::onBackPressed,
            onRegistration = component::onRegistration
        )
    }
}
