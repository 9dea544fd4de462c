/*
 * When invoked, it executes an AddCommand for the stored route on the fragment's root(), so
 * navigation can be queued and run later.
 */
package ru.dalvoza.retail.presentation.main

import app.navigation.AddCommand
import app.navigation.FragmentRoute

internal class ScheduleGoToScreenLambda(
    private val fragment: MainFlowFragment,
    private val customerExpired: FragmentRoute
) : Function0<Unit> {

    override fun invoke() {
        this.fragment.root().execute(
            AddCommand(
                screen = customerExpired
            )
        )
    }
}
