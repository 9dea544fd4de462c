/*
 * A second no-argument callback that also calls the presenter's action-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class ActionClickAlternateAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onActionClick()
    }
}
