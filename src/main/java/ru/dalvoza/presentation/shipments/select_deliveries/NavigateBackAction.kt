/*
 * Callback that dispatches the exit command straight to the root router, without going through any
 * store.
 */
package ru.dalvoza.presentation.shipments.select_deliveries

import app.navigation.ExitCommand
import app.navigation.RootCommand

internal class NavigateBackAction(
    private val router: RootCommand,
) : () -> Unit {

    override fun invoke(): Unit {
        router.dispatch(ExitCommand)
    }

}
