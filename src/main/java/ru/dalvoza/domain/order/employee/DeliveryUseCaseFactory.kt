package ru.dalvoza.domain.order.employee

import di.InstanceFactory
import di.InstanceProvider
import inject.Provider2
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliveryUseCaseFactory(
        deliveryDataSource: InstanceProvider<DeliveryDataSource>
) : InstanceFactory<DeliveryUseCase> {
    private val deliveryDataSource: Provider2<DeliveryDataSource> = deliveryDataSource

    /**
     * Each call builds a new DeliveryUseCase, resolving the data source provider at that moment.
     */
    override fun get() = DeliveryUseCase(deliveryDataSource.get())
}
