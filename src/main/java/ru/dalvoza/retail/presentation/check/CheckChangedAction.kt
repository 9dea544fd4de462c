/*
 * Sets suppressNextUpdate before calling refreshCheck, so the refresh already sees the flag.
 */
package ru.dalvoza.retail.presentation.check

internal class CheckChangedAction(
    private val presenter: CheckPresenter
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        presenter.suppressNextUpdate = true
        presenter.refreshCheck()
    }
}
