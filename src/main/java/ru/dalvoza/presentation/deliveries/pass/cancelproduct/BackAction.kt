/*
 * Zero-argument callback that executes ExitCommand on the router obtained from the problem details
 * fragment.
 */
package ru.dalvoza.presentation.deliveries.pass.cancelproduct

import app.navigation.ExitCommand
import ru.dalvoza.presentation.base.getRouter

internal class BackAction(
    private val fragment: ProblemDetailsFragment
) : Function0<Unit> {

    override fun invoke() {
        fragment.getRouter().execute(
            ExitCommand
        )
    }
}
