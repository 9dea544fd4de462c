/*
 * Forwards any Throwable to the presenter's showError without filtering or wrapping.
 */
package ru.dalvoza.retail.presentation.check

internal class RemoveCatalogProductErrorAction(
    private val presenter: CheckPresenter
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        presenter.showError(it)
    }
}
