/*
 * Ignores the Boolean it receives and calls the presenter's onConfirm.
 */
package ru.dalvoza.retail.presentation.check

internal class AuthCustomerAction(
    private val presenter: CheckPresenter
) : (Boolean) -> Unit {

    override fun invoke(boolean: Boolean) {
        presenter.onConfirm()
    }
}
