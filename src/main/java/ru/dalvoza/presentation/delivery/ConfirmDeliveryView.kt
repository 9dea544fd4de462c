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
    fun showTimestamp(timestamp: Long)
    fun showConfirmation(confirmation: ConfirmDeliveryState.ConfirmationState)
    fun setLoading(loading: Boolean)
    fun showError(error: Throwable)
    fun openPayment()
    fun resetCode()
    fun navigateBack()
    fun showCartChanged()
    fun showEmptyState()
    /**
     * Variant of showConfirmation that also accepts null when no confirmation applies.
     */
    fun showConfirmationOrNull(confirmation: ConfirmDeliveryState.ConfirmationState?)
    fun setButtonEnabled(enabled: Boolean)
    fun clearInput()
    /**
     * Takes an Android string resource id.
     */
    fun setCodeLength(length: Int)
    fun hideKeyboard2()
    fun hideKeyboard()
    /** The delivery can't be confirmed now: the empty state says so. */
    fun showDeliveryUnavailable() = showEmptyState()

}
