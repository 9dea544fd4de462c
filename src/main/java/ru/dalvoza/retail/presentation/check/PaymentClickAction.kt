/*
 * Forwards a no-argument call to the presenter's payment-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class PaymentClickAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onPaymentClick()
    }
}
