/*
 * Turns order events into commands on the given router. Close exits, and an accepted or issuing
 * order resets the stack to that order's screen.
 */
package ru.dalvoza.retail.presentation

import app.navigation.ExitCommand
import app.navigation.ResetCommand2
import app.navigation.RootCommand
import app.navigation.route
import ru.dalvoza.OrderCoordinator
import ru.dalvoza.domain.order.Order
import ru.dalvoza.retail.presentation.check.CheckScreens
import ru.dalvoza.retail.presentation.tasks.issuing.IssuingOrderFragment

class OrderRouter : OrderCoordinator {
    override fun close(router: RootCommand) = router.dispatch(ExitCommand)

    override fun showAcceptedOrder(router: RootCommand, order: Order) {
        router.dispatch(ResetCommand2(CheckScreens.AcceptedOrderScreen(order)))
    }

    override fun showIssuingOrder(router: RootCommand, order: Order, appearSide: String?) {
        // The fragment gets the order, the optional appearSide and a true flag, then is wrapped as
        // a route for the reset.
        router.dispatch(ResetCommand2(IssuingOrderFragment.newInstance(order, appearSide, true).route()))
    }
}
