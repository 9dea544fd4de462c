/*
 * Forwards a no-argument call to the presenter's action-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class ActionClickAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onActionClick()
    }
}
