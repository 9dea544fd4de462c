/*
 * Wires the unpack flow by hand on the first read of component. It builds a domain store factory
 * over the delivery repository and a view model factory over that factory and the app schedulers.
 * It also builds a scanner presenter factory and publishes it through
 * ScannerComponentHolder.INSTANCE. That assignment happens only once component has been read
 * successfully.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.di

import app.di.ComponentHolder
import app.factory.AppComponent
import app.scanner.config.GetScannerConfigs
import scanner.ScannerComponentHolder
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackFrame
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.UnpackFlowDependencies
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.UnpackScannerPresenterFactory
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.UnpackFlowDomainDependencies
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.UnpackFlowDomainFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackViewModelImpl
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.UnpackFlowPresentationDependencies
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.UnpackFlowPresenterFactory

internal object ShippingUnpackInjector {

    /**
     * Built on first access from the app component; later reads return that same component.
     */
    val component = lazy {
        // Throws when ComponentHolder.instance is null; lazy stores nothing on failure, so the
        // next read runs this block again.
        val appComponent = ComponentHolder.instance
            ?: throw UninitializedPropertyAccessException("lateinit property INSTANCE has not been initialized")
        // The Providers delay the repository and scheduler lookups until the factories ask for
        // them; the single DefaultStoreFactory created here is shared.
        val domainFactory: ShippingUnpackStoreFactory.StoreFactoryProvider = UnpackFlowDomainFactory(
            UnpackFlowDomainDependencies(
                dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
                javax.inject.Provider { appComponent.getDeliveryRepository() }
            )
        )
        val viewModelFactory = UnpackFlowPresenterFactory(
            UnpackFlowPresentationDependencies(
                javax.inject.Provider { domainFactory },
                javax.inject.Provider { appComponent.schedulers() }
            )
        )
        // The unpack scanner screens build their presenters from here (ShippingUnpackScreens.ScannerScreen).
        val scannerFactory = UnpackScannerPresenterFactory(
            UnpackFlowDependencies(
                javax.inject.Provider { ShippingUnpackFrame(appComponent.context) },
                AppComponent.GetSchedulerProvider(appComponent),
                javax.inject.Provider { GetScannerConfigs(appComponent.getCommonRepository()) }
            )
        )
        // The object acts as both the scanner and the tasks component, returning itself from
        // tasksComponent().
        ScannerComponentHolder.INSTANCE = object : ScannerComponentHolder.ScannerComponent, ScannerComponentHolder.TasksComponent {
            override fun tasksComponent() = this
            override val taskFlowScannerPresenterFactory = scannerFactory
        }
        // The returned component keeps only the view model factory; the scanner factory is
        // reachable through ScannerComponentHolder.INSTANCE.
        Component(viewModelFactory)
    }

    class Component(private val viewModelFactory: ShippingUnpackViewModelImpl.Factory) {
        fun shippingUnpackViewModelFactory(): ShippingUnpackViewModelImpl.Factory = viewModelFactory
    }
}
