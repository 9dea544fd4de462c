/*
 * Describes what the screen renders, mirroring Store.State case by case. The Ready, Registration
 * and Error cases carry callbacks that the view model wires to store intents.
 */
package ru.dalvoza.presentation.referral.sms

import ru.dalvoza.domain.auth.PhoneNumber

sealed interface UiState {
    object Empty : UiState
    object Idle : UiState
    object Loading : UiState
    data class Ready(
        val onSharePhone: (String) -> Unit,
        val onPhoneChanged: (String) -> Unit,
        val onBackPressed: () -> Unit,
        val phoneNumber: PhoneNumber,
        val onRegionSelect: () -> Unit,
        val lastPhoneNumber: String,
        val error: Throwable
    ) : UiState

    data class Error(
        val err: Throwable,
        val onRetryClick: () -> Unit
    ) : UiState

    /**
     * phoneNumber is filled from the store state's phone, a plain String, unlike the PhoneNumber
     * type that Ready uses.
     */
    data class Registration(
        val onBackPressed: () -> Unit,
        val phoneNumber: String,
        val otpCode: String,
        val otpCount: Int,
        val onPinCodeChanged: (String) -> Unit,
        val repeatAuthCodeSeconds: Long,
        val authCodeTimerChanged: (Long) -> Unit,
        val error: Throwable,
        val requestCode: (String) -> Unit,
    ) : UiState
}
