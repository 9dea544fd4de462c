/*
 * Reacts to a customer session event by opening the fragment's current employee tab as a flow
 * screen. If the fragment is hidden, it stores a ScheduleGoToScreenLambda in onResumeAction
 * instead of navigating now.
 */
package ru.dalvoza.retail.presentation.main

import app.navigation.AddCommand

internal class SubscribeToCustomerSessionLambda1(
    private val fragment: MainFlowFragment
) : Function1<Unit, Unit> {

    override fun invoke(p1: Unit) {
        // The route comes from the tab current at event time, without a title and with the session
        // marked available.
        val customerExpired = this.fragment.toEmployeeTab().toFlowScreen(
            addTitle = false,
            isSessionAvailable = true
        )

        when {
            // A hidden fragment navigates once it is shown again
            this.fragment.isHidden -> {
                this.fragment.onResumeAction = ScheduleGoToScreenLambda(
                    this.fragment,
                    customerExpired
                )
            }
            else -> {
                this.fragment.root().execute(
                    AddCommand(screen = customerExpired)
                )
            }
        }
    }
}
