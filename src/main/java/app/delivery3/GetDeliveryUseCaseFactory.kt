package app.delivery3

import di.Factory
import di.InstanceProvider
import inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class GetDeliveryUseCaseFactory(deliveryDataSource: InstanceProvider<DeliveryDataSource>) : Factory<GetDeliveryUseCase> {
    /**
     * Compiles only because InstanceProvider is a Provider of DeliveryDataSource.
     */
    val sourceProvider: Provider<DeliveryDataSource> = deliveryDataSource

    override fun get(): GetDeliveryUseCase {
        val source = sourceProvider.get()
        return GetDeliveryUseCase(source)
    }
}
