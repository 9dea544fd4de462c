package ru.dalvoza.retail.presentation.tasks.packaging.pack

import app.factory.PackDeliveryCollectingScannerPresenterFactory
import app.factory.PackDeliveryCollectingScannerPresenterFactoryImpl
import app.factory.RetailComponent
import app.factory.ScopedBinding
import app.scanner.config.GetScannerConfigs
import ru.dalvoza.domain.check.CheckHolder

/** The pack flow's parts of the retail component (app.factory.RetailComponent), each binding built once per component. */
internal val RetailComponent.delivery2Component: PackDeliveryPresenters get() = PackDeliveryPresenters(this)

internal class PackDeliveryPresenters(component: RetailComponent) {
    val packDeliveryCollectingScannerPresenterFactoryProvider: ScopedBinding<PackDeliveryCollectingScannerPresenterFactory> =
        component.scoped("packDeliveryCollectingScannerPresenterFactory") {
            PackDeliveryCollectingScannerPresenterFactoryImpl(
                PackProviders(
                    dagger.internal.Provider { CheckHolder(component.shared.getCheckRepository()) },
                    dagger.internal.Provider { PackDeliveryLayout(component.core.context()) },
                    dagger.internal.Provider { component.core.schedulers() },
                    dagger.internal.Provider { GetScannerConfigs(component.shared.getCommonRepository()) },
                )
            )
        }
}
