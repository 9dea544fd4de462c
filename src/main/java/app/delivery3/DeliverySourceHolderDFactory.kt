package app.delivery3

import di.Factory
import inject.Provider
import ru.dalvoza.domain.delivery.DeliveryDataSource

class DeliverySourceHolderDFactory(deliveryDataSource: Provider<DeliveryDataSource>) : Factory<Any?> {
    val sourceProvider: Provider<DeliveryDataSource> = deliveryDataSource

    /**
     * Factory is declared Any?, but this get() never returns null.
     */
    override fun get(): Any {
        val source = sourceProvider.get()
        return DeliverySourceHolderD(source)
    }
}
