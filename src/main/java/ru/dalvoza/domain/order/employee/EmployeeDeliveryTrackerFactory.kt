/*
 * Creates a new EmployeeDeliveryTracker on every get(), around whichever DeliveryDataSource the
 * injected Provider yields at that call.
 */
package ru.dalvoza.domain.order.employee

import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class EmployeeDeliveryTrackerFactory (
    private val deliveryDataSource: Provider<DeliveryDataSource>,
): Provider<EmployeeDeliveryTracker> {

    override fun get(): EmployeeDeliveryTracker {
        return EmployeeDeliveryTracker(
            deliveryDataSource.get()
        )
    }
}
