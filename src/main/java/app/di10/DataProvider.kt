package app.di10

import app.shipping2.ShippingApi
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.shipment.ShipmentRepository

/**
 * Builds the shipment repository; p1, p2 and owner must be Providers of the types cast below, or
 * get throws ClassCastException.
 */
internal class DataProvider(
    private val owner: Any,
    private val p1: Provider<*>,
    private val p2: Provider<*>,
    private val id: Int,
) : Factory<Any?> {

    /**
     * Always selects id 2, so contextProvider acts as owner (SchedulerProvider), moduleProvider as
     * p1 and roomProvider as p2.
     */
    constructor(
        moduleProvider: dagger.internal.Provider<*>,
        roomProvider: dagger.internal.Provider<*>,
        contextProvider: dagger.internal.Provider<*>,
    ) : this(contextProvider, moduleProvider, roomProvider, 2)

    /**
     * Every id builds the shipment repository; SPayDataProvider builds the SberPay objects.
     */
    override fun get(): Any? =
        ShipmentRepository(
            p1.get() as NetworkClient2,
            p2.get() as ShippingApi,
            (owner as Provider<*>).get() as SchedulerProvider,
        )
}
