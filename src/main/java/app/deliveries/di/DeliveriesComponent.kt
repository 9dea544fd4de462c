/*
 * Builds the select-deliveries dependency graph once by hand and caches it in Holder. getInstance
 * pulls providers from two app-level roots and wraps them in the context, shipment data source and
 * task factory providers. It builds the presenter factory and the store factory on top of those
 * and stores them all on one DaggerAppComponent. Later calls return that cached component.
 */
package app.deliveries.di

import app.di.AppComponent as DiAppComponent
import factories.StoreModuleFactory
import modules.SecureAuthModule
import core.AppComponent as RootAppComponent
import ru.dalvoza.data.motivation.ServiceProvider
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesDialog
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesComponent
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesPresenterFactory
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesStoreFactory
import ru.dalvoza.presentation.shipments.select_deliveries.SelectShipmentDeliveriesStoreFactoryProvider
import shipment.ShipmentDataSourceHolder
import shipment.ShipmentDataSourceProvider

internal interface DeliveriesComponent {

    /** Builds the select-deliveries store for a router. */
    val storeCreator: javax.inject.Provider<SelectShipmentDeliveriesStoreFactory.StoreCreator>

    /** Builds the select-deliveries screen component from its store and router. */
    val selectShipmentDeliveriesFactory: javax.inject.Provider<SelectShipmentDeliveriesComponent.Factory>

    /**
     * Holder owns the single cached component that every getInstance call returns.
     */
    object Holder {

        // This is null until the first getInstance call and is never reset afterwards.
        private var instance: DeliveriesComponent? = null

        // The suppression covers the unchecked casts of serviceProvider and
        // ShipmentDataSourceProvider to their Provider types below.
        @Suppress("UNCHECKED_CAST")
        fun getInstance(): DeliveriesComponent {
            if (instance == null) {
                // There are two distinct roots: the motivation, context and task factory providers
                // read from this one, and the shipments data source reads from diAppComponent.
                val appComponent = RootAppComponent.Holder.INSTANCE
                val diAppComponent = DiAppComponent.INSTANCE
                // The component graph is wired by hand on first access
                val component = DaggerAppComponent()
                val motivationServiceKindProvider = DaggerAppComponent.MotivationServiceKindProvider(appComponent)
                val serviceProvider = ServiceProvider(motivationServiceKindProvider, 4)
                val contextProvider = DaggerAppComponent.ContextProvider(appComponent)
                component.contextProvider = contextProvider
                // InstanceFactory wraps a single presenter factory, so every get on this provider
                // returns that same object.
                component.presenterFactoryProvider =
                    dagger.internal.InstanceFactory.create<SelectShipmentDeliveriesComponent.Factory>(SelectShipmentDeliveriesPresenterFactory(serviceProvider as javax.inject.Provider<SelectShipmentDeliveriesDialog>, contextProvider))
                val shipmentsDataSourceProvider = DaggerAppComponent.ShipmentsDataSourceProvider(diAppComponent)
                component.shipmentDataSourceProvider =
                    ShipmentDataSourceProvider(shipmentsDataSourceProvider) as javax.inject.Provider<ShipmentDataSourceHolder>
                // The store factory every select-deliveries store is built with.
                val linkPushProcessorProvider = dagger.internal.DoubleCheck.provider(
                    StoreModuleFactory.create(SecureAuthModule(), DaggerAppComponent.TaskFactoryProvider(appComponent))
                )
                // This same provider instance is stored on the component and handed to the store
                // factory provider, so both share one store factory.
                component.linkPushProcessorProvider = linkPushProcessorProvider
                // This reads shipmentDataSourceProvider and contextProvider back from the
                // component, so those two assignments must happen before this line.
                component.storeFactoryProvider =
                    dagger.internal.InstanceFactory.create<SelectShipmentDeliveriesStoreFactory.StoreCreator>(
                        SelectShipmentDeliveriesStoreFactoryProvider(
                            component.shipmentDataSourceProvider,
                            linkPushProcessorProvider,
                            component.contextProvider,
                        )
                    )
                // The component is cached only after every provider is assigned, so callers never
                // receive a half-wired graph.
                instance = component
            }
            // The !! holds because the branch above assigns instance whenever it was null.
            return instance!!
        }

    }

}
