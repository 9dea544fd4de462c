/*
 * Holds a DeliveryDataSource given at construction; declares no other members.
 */
package ru.dalvoza.domain.order.employee

import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliveryUseCase(private val deliveryDataSource: DeliveryDataSource)
