/*
 * Supplies DeliveryUseCase instances for dependency injection, keeping the data source behind a
 * Provider.
 */
package ru.dalvoza.domain.order.employee

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliveryUseCaseFactory(
        deliveryDataSource: Provider<DeliveryDataSource>
) : Factory<DeliveryUseCase> {
    private val deliveryDataSource: Provider<DeliveryDataSource> = deliveryDataSource

    /**
     * Each call resolves the provider again and builds a new instance.
     */
    override fun get() = DeliveryUseCase(deliveryDataSource.get())
}
