package session

import app.delivery.dto.DeliveryApi
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.delivery.DeliveryRepository
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.delivery.DeliveryDataSource
import javax.inject.Provider

/**
 * Builds the employee's delivery repository on each get(), from the Rx schedulers, the key-value
 * storage, the network client and the delivery service, asked in that order.
 */
internal class SessionRepositoryFactory(
    private val schedulers: Provider<out SchedulerProvider>,
    private val storage: Provider<out KeyValueStorage>,
    private val network: Provider<out NetworkClient2>,
    private val deliveryApi: Provider<out DeliveryApi>,
) : dagger.internal.Factory<DeliveryDataSource> {

    override fun get(): DeliveryDataSource =
        DeliveryRepository(schedulers.get(), storage.get(), network.get(), deliveryApi.get())
}
