package ru.dalvoza

import app.navigation.RootCommand
import ru.dalvoza.domain.order.Order

/**
 * Opens the order screens of the app (the accepted order of a check, an order to issue) on the
 * given router, and closes the current one.
 */
interface OrderCoordinator {
    fun close(router: RootCommand)

    fun showAcceptedOrder(router: RootCommand, order: Order)

    fun showIssuingOrder(router: RootCommand, order: Order, appearSide: String?)
}
