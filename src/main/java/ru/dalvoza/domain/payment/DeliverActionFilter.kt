/*
 * Predicate that accepts a delivery only when DELIVER is among its available actions.
 */
package ru.dalvoza.domain.payment

import ru.dalvoza.domain.delivery.Delivery

val DeliverActionFilter: (Delivery) -> Boolean =
    { delivery -> Delivery.Action.DELIVER in delivery.availableActions }
