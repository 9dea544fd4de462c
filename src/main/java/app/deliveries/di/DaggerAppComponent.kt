package app.deliveries.di

import android.content.Context
import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import core.AppComponent
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesComponent
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesStoreFactory
import shipment.ShipmentDataSourceHolder
import javax.inject.Provider

/**
 * The deliveries graph that [DeliveriesComponent.Holder] wires by hand: each provider below is
 * assigned there once, before the component is handed out.
 */
internal class DaggerAppComponent : DeliveriesComponent {

    /** The Rx schedulers (named after the slot it fills in the holder). */
    lateinit var contextProvider: Provider<SchedulerProvider>

    lateinit var presenterFactoryProvider: Provider<SelectShipmentDeliveriesComponent.Factory>

    /** Gives the shipment data source wrapped in a ShipmentDataSourceHolder. */
    lateinit var shipmentDataSourceProvider: Provider<ShipmentDataSourceHolder>

    lateinit var linkPushProcessorProvider: Provider<StoreFactory>

    lateinit var storeFactoryProvider: Provider<SelectShipmentDeliveriesStoreFactory.StoreCreator>

    override val storeCreator: Provider<SelectShipmentDeliveriesStoreFactory.StoreCreator>
        get() = storeFactoryProvider

    override val selectShipmentDeliveriesFactory: Provider<SelectShipmentDeliveriesComponent.Factory>
        get() = presenterFactoryProvider

    /** The application context (the select-deliveries dialog is built with it). */
    class MotivationServiceKindProvider(private val appComponent: AppComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = appComponent.context
    }

    class ContextProvider(private val appComponent: AppComponent) : dagger.internal.Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = appComponent.schedulerProvider
    }

    class ShipmentsDataSourceProvider(private val diAppComponent: app.di.AppComponent) :
        dagger.internal.Provider<ShipmentDataSource> {
        override fun get(): ShipmentDataSource = diAppComponent.getShipmentDataSource()
    }

    /** The build's description, for the store factory. */
    class TaskFactoryProvider(private val appComponent: AppComponent) : dagger.internal.Provider<ApplicationInfo> {
        override fun get(): ApplicationInfo = appComponent.applicationInfo
    }
}
