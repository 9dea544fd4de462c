/*
 * Function value that returns the action set of a given order.
 */
package ru.dalvoza.domain.payment

import ru.dalvoza.domain.order.Order

val OrderActionsProvider: (Order) -> Set<Order.Action> = { it.actions }
