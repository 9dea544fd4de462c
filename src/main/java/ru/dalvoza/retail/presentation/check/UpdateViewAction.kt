/*
 * Ignores the received list, even when empty, and calls updateView.
 */
package ru.dalvoza.retail.presentation.check

internal class UpdateViewAction(
    private val presenter: CheckPresenter
) : (List<*>) -> Unit {

    override fun invoke(cart: List<*>) {
        presenter.updateView()
    }
}
