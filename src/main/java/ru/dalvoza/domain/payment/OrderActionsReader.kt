/*
 * Lambda returning an order's actions; its type is inferred from the body.
 */
package ru.dalvoza.domain.payment

import ru.dalvoza.domain.order.Order

val OrderActionsReader = { order: Order -> order.actions }
