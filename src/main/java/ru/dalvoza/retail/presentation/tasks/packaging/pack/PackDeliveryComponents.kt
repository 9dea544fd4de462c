/*
 * Builds the pack flow's presenter factories from two graphs. The collecting-scanner factory is
 * built from the retail component's shared and core parts under a scoped key. The pack screen
 * factory is built from the app-wide ComponentHolder instance plus the screen's own Context. Each
 * dependency is wrapped in a dagger Provider lambda, so an object such as a CheckHolder or
 * PackagingUseCase is constructed anew each time that provider's lambda runs, not when the factory
 * is built. The delivery2Component getter creates a new PackDeliveryPresenters on every read.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import android.content.Context
import app.device.ContextHolder
import app.di.ComponentHolder
import app.factory.PackDeliveryCollectingScannerPresenterFactory
import app.factory.PackDeliveryCollectingScannerPresenterFactoryImpl
import app.factory.PackDeliveryPresenterFactory
import app.factory.PackDeliveryPresenterFactoryImpl
import app.factory.RetailComponent
import app.factory.ScopedBinding
import app.scanner.config.GetScannerConfigs
import delivery2.PackagingDetailsUseCase
import delivery2.PackagingUseCase
import ru.dalvoza.presentation.print.PrintDocumentAdapterFactory
import ru.dalvoza.domain.check.CheckHolder

/** The pack flow's parts of the retail component (app.factory.RetailComponent), each binding built once per component. */
internal val RetailComponent.delivery2Component: PackDeliveryPresenters get() = PackDeliveryPresenters(this)

/**
 * Holds the bindings of the pack flow, reading its dependencies from the given component when each
 * binding's block runs.
 */
internal class PackDeliveryPresenters(component: RetailComponent) {
    val packDeliveryCollectingScannerPresenterFactoryProvider: ScopedBinding<PackDeliveryCollectingScannerPresenterFactory> =
        component.scoped("packDeliveryCollectingScannerPresenterFactory") {
            // The four providers go into PackProviders in this order: check holder, layout (over
            // the core context), schedulers, scanner configs.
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

/** The pack screen's presenter factory over the app graph: PackViewModelFactory's providers, in its parameter order. */
internal fun packDeliveryPresenterFactory(context: Context): PackDeliveryPresenterFactory {
    // Throws IllegalStateException with this message when ComponentHolder.instance is null, so the
    // app graph must be set before the pack screen attaches.
    val app = checkNotNull(ComponentHolder.instance) { "ComponentHolder.instance is not set" }
    // Hands the screen's own context to the presenter, which builds its PackDeliveryLayout from
    // it; the permission set is a new empty HashSet on every call.
    val contextHolder = object : ContextHolder {
        override fun getContext(): Context = context
        override fun getRequestedPermissions(): HashSet<*> = HashSet<String>()
    }
    // Use cases are built over the app's shop selector each time their provider runs; schedulers
    // come from the core AppComponent singleton, not from the app graph.
    return PackDeliveryPresenterFactoryImpl(
        PackViewModelFactory(
            dagger.internal.Provider { core.AppComponent.INSTANCE.schedulerProvider },
            dagger.internal.Provider { PackagingUseCase(app.getShopSelector()) },
            dagger.internal.Provider { app.getAuthRepository() },
            dagger.internal.Provider { PackagingDetailsUseCase(app.getShopSelector()) },
            dagger.internal.Provider { app.getPermissionChecker() },
            dagger.internal.Provider { PrintDocumentAdapterFactory() },
            dagger.internal.Provider { contextHolder },
            dagger.internal.Provider { app.getPreferences() },
            dagger.internal.Provider { app.getShopSelector() },
        )
    )
}
