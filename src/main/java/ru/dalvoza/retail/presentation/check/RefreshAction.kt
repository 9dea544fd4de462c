/*
 * Forwards a no-argument call to the presenter's refresh handler.
 */
package ru.dalvoza.retail.presentation.check

private class RefreshAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onRefresh()
    }
}
