/*
 * Wraps one DeliveryDataSource and exposes it as a read-only public property.
 */
package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.delivery.DeliveryDataSource

class EmployeeDeliveryHolder(
    val deliveryDataSource: DeliveryDataSource
)
