/*
 * Builds a fresh DeliverySourceHolderD on every get() call. It takes the data source from the
 * provider each time and caches neither object.
 */
package app.delivery3

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliverySourceHolderDFactory(deliveryDataSource: Provider<DeliveryDataSource>) : Factory<DeliverySourceHolderD> {
    val sourceProvider: Provider<DeliveryDataSource> = deliveryDataSource

    override fun get(): DeliverySourceHolderD {
        val source = sourceProvider.get()
        return DeliverySourceHolderD(source)
    }
}
