/*
 * Forwards a no-argument call to the presenter's back handler.
 */
package ru.dalvoza.retail.presentation.check

private class BackAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onBack()
    }
}
