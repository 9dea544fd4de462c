/*
 * Forwards a no-argument call to the presenter's clear-click handler.
 */
package ru.dalvoza.retail.presentation.check

private class ClearClickAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onClearClick()
    }
}
