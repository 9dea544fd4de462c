/*
 * A second no-argument callback that also calls the presenter's payment-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class PaymentClickAlternateAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onPaymentClick()
    }
}
