/*
 * Rx Action whose run clears the presenter's notificationsBound flag.
 */
package ru.dalvoza.retail.presentation.main

import io.reactivex.functions.Action

class ClearFlagRunnable(
    private val presenter: PosMainPresenter
) : Action {
    override fun run() {
        presenter.notificationsBound = false
    }
}
