/*
 * Ignores the list contents, even when empty, and calls the presenter's onConfirm.
 */
package ru.dalvoza.retail.presentation.check

internal class CatalogProductsChangeAction(
    private val presenter: CheckPresenter
) : (List<*>) -> Unit {

    override fun invoke(it: List<*>) {
        presenter.onConfirm()
    }
}
