/*
 * Forwards a no-argument call to the presenter's resume handler.
 */
package ru.dalvoza.retail.presentation.check

private class ResumeAction(
    private val presenter: CheckPresenter,
) : () -> Unit {
    override fun invoke() {
        presenter.onResume()
    }
}
