/*
 * Forwards a no-argument call to the presenter's select-all handler.
 */
package ru.dalvoza.retail.presentation.check

private class SelectAllAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onSelectAll()
    }
}
