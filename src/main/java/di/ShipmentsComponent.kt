/*
 * Wires the shipments screen once, inside the constructor. Per-call providers for the schedulers,
 * the label factory and the shipment use cases feed a store-factory creator. That creator,
 * together with the same label and scheduler providers, goes into the presenter factory exposed as
 * viewModelFactoryProvider. The lambdas capture appComponent and dependency and read their
 * properties at each get(), not at construction, so values that change later are seen by later
 * calls.
 */
package di

import app.shipment.factories.ShipmentCountFunction
import app.shipment.factories.ShipmentFetchFunction
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.AppComponent
import core.ShipmentsDependency
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.shipment.GetShipmentUseCase
import ru.dalvoza.presentation.shipments.ShipmentsDependencies
import ru.dalvoza.presentation.shipments.ShipmentsLabelFactory
import ru.dalvoza.presentation.shipments.ShipmentsPresenterDependencies
import ru.dalvoza.presentation.shipments.ShipmentsPresenterFactory
import ru.dalvoza.presentation.shipments.ShipmentsStoreFactory
import ru.dalvoza.presentation.shipments.ShipmentsStoreFactoryProvider
import ru.dalvoza.presentation.shipments.ShipmentsViewModelImpl
import ru.dalvoza.util.DistanceFormatter

/**
 * The shipments screen's graph: the view model factory, built from the app-wide core (context,
 * schedulers) and the employee's shipments dependencies. Use cases and the label factory are made
 * anew on each request.
 */
class ShipmentsComponent(
    appComponent: AppComponent,
    dependency: ShipmentsDependency,
) {

    /**
     * Assigned once in init. Because it wraps a fixed object, every get() returns the same
     * presenter factory instance.
     */
    val viewModelFactoryProvider: Provider<ShipmentsViewModelImpl.ShipmentsViewModelFactory>

    init {
        // Reads appComponent.schedulerProvider anew on each get() rather than keeping the first
        // value.
        val schedulers = Provider<SchedulerProvider> { appComponent.schedulerProvider }
        // One provider is shared by the store dependencies and the presenter dependencies, but
        // each get() builds a new ShipmentsLabelFactory with its own DistanceFormatter.
        val labelFactory = Provider { ShipmentsLabelFactory(appComponent.context, DistanceFormatter()) }
        // Built once here. The Provider passed to the presenter dependencies below returns this
        // same creator on every call.
        val storeFactoryCreator: ShipmentsStoreFactory.StoreFactoryCreator = ShipmentsStoreFactoryProvider(
            ShipmentsDependencies(
                Provider { dependency.getCurrentLocation },
                Provider { GetShipmentUseCase(dependency.shipmentDataSource) },
                Provider { dependency.deliveryDataSource },
                Provider { ShipmentFetchFunction(dependency.shipmentDataSource) },
                Provider { ShipmentCountFunction(dependency.shipmentDataSource) },
                Provider { dependency.resolveLocationIssuesOnUi },
                Provider<StoreFactory> { DefaultStoreFactory() },
                labelFactory,
                schedulers,
            )
        )
        // InstanceFactory.create rejects a null instance. A non-null presenter factory is passed
        // here, so the result always holds it.
        viewModelFactoryProvider = InstanceFactory.create<ShipmentsViewModelImpl.ShipmentsViewModelFactory>(
            ShipmentsPresenterFactory(
                ShipmentsPresenterDependencies(labelFactory, schedulers, Provider { storeFactoryCreator })
            )
        )
    }
}
