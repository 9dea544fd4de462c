/*
 * Creates a new GetDeliveryUseCase on each get() call. The data source is taken from the provider
 * at that moment, so the provider's scoping decides whether it is shared.
 */
package app.delivery3

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class GetDeliveryUseCaseFactory(deliveryDataSource: Provider<DeliveryDataSource>) : Factory<GetDeliveryUseCase> {
    val sourceProvider: Provider<DeliveryDataSource> = deliveryDataSource

    override fun get(): GetDeliveryUseCase {
        val source = sourceProvider.get()
        return GetDeliveryUseCase(source)
    }
}
