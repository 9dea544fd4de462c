package ru.dalvoza.presentation.delivery

import ru.dalvoza.presentation.base.BaseView

/**
 * Rendering and navigation commands for the confirm-delivery screen.
 */
interface ConfirmDeliveryView : BaseView {
    fun renderState(state: ConfirmDeliveryState)
    fun showProgress()
    fun showTimer()
    fun callSupport(phone: String)
    fun showCode(code: String)
    fun showResendCountdown(secondsLeft: Long)
    fun showConfirmation(confirmation: ConfirmDeliveryState.ConfirmationState)
    fun setLoading(loading: Boolean)
    fun showError(error: Throwable)
    fun openPayment()
    fun resetCode()
    fun showResendButton()
    fun showCartChanged()
    fun showEmptyState()
    /**
     * Reports the result to the target fragment: RESULT_OK for a Confirmed state, RESULT_CANCELED
     * otherwise (including null).
     */
    fun reportResult(confirmation: ConfirmDeliveryState.ConfirmationState?)
    fun setButtonEnabled(enabled: Boolean)
    fun showLoading()
    /**
     * Sets how many digits the code input takes.
     */
    fun setCodeLength(length: Int)
    fun exitScreen()
    fun hideKeyboard()
    /** The delivery can't be confirmed now: the empty state says so. */
    fun showDeliveryUnavailable() = showEmptyState()

}
