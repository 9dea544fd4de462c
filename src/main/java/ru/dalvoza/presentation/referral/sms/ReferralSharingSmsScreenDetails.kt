/*
 * Bundles the mapped UI state with dismiss and registration callbacks for rendering.
 */
package ru.dalvoza.presentation.referral.sms

data class ReferralSharingSmsScreenDetails(
    val state: UiState,
    val onDismissRequest: () -> Unit,
    val onRegistration: (phoneNumber: String) -> Unit
)
