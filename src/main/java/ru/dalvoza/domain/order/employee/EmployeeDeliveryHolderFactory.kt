/*
 * Builds a new EmployeeDeliveryHolder on each get(), wrapping the DeliveryDataSource the injected
 * Provider returns at that call.
 */
package ru.dalvoza.domain.order.employee

import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class EmployeeDeliveryHolderFactory (
    private val deliveryDataSource: Provider<DeliveryDataSource>,
): Provider<EmployeeDeliveryHolder> {

    override fun get(): EmployeeDeliveryHolder {
        return EmployeeDeliveryHolder(
            deliveryDataSource.get()
        )
    }

}
