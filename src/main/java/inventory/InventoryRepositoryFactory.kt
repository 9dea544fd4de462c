package inventory

import app.delivery.DeliveryApi
import delivery.DeliveryDataSource2
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.task.courierdelivery.DeliveryIssuingRepository
import javax.inject.Provider

/**
 * Builds the repository of courier deliveries the shop issues on each get(), from the Rx
 * schedulers, the network client, the delivery issuing service and the key-value storage.
 */
internal class InventoryRepositoryFactory(
    private val schedulers: Provider<out SchedulerProvider>,
    private val network: Provider<out NetworkClient2>,
    private val deliveryApi: Provider<out DeliveryApi>,
    private val storage: Provider<out KeyValueStorage>,
) : dagger.internal.Factory<DeliveryDataSource2> {

    override fun get(): DeliveryDataSource2 =
        DeliveryIssuingRepository(schedulers.get(), network.get(), deliveryApi.get(), storage.get())
}
