/*
 * Each get() call pulls a data source from the provider and builds a new ConfirmDeliveryUseCase
 * around it. Neither object is cached here.
 */
package app.delivery3

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class ConfirmDeliveryUseCaseFactory(deliveryDataSource: Provider<DeliveryDataSource>) : Factory<ConfirmDeliveryUseCase> {
    val sourceProvider: Provider<DeliveryDataSource> = deliveryDataSource

    override fun get(): ConfirmDeliveryUseCase {
        val source = sourceProvider.get()
        return ConfirmDeliveryUseCase(source)
    }
}
