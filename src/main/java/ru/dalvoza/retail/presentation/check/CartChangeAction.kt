/*
 * Ignores the Int it receives and calls the presenter's onConfirm.
 */
package ru.dalvoza.retail.presentation.check

internal class CartChangeAction(
    private val presenter: CheckPresenter
) : (Int) -> Unit {

    override fun invoke(int: Int) {
        presenter.onConfirm()
    }
}
