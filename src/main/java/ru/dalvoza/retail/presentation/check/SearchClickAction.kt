/*
 * Forwards a no-argument call to the presenter's search-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class SearchClickAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onSearchClick()
    }
}
