package ru.dalvoza.fullscreen.di

import app.bluetooth.BluetoothRepository
import app.core.AppComponent
import app.delivery2.LayoutHelper
import app.dependency.DependencyHolder
import app.fullscreen.di.FullScreenComponent
import app.module.ComponentBuilder
import ru.dalvoza.fullscreen.domain.FullscreenFactory
import ru.dalvoza.fullscreen.presentation.FullscreenPresenterFactory
import ru.dalvoza.fullscreen.presentation.FullscreenStoreProvider
import dagger.internal.DoubleCheck as b_2
import dagger.internal.InstanceFactory as d_2

object FullScreenImageInjector {

    /**
     * Built once on first access, so every later read gets the same component, provider and
     * registry.
     */
    val component: FullScreenComponent by lazy {
        val appComponent = AppComponent.INSTANCE
        // Fails early when this dependency has not been initialized yet.
        DependencyHolder.INSTANCE
        val layoutHelper = LayoutHelper()
        val component = FullScreenComponent()
        // This one scoped provider backs both component.provider and the repository, so both share
        // a single scope.
        val scopedProvider = b_2.provider(ComponentBuilder.build(layoutHelper, FullScreenComponent.Module(appComponent)))
        component.provider = scopedProvider
        val bluetoothRepository = BluetoothRepository(scopedProvider)

        component.registry = d_2.create(FullscreenPresenterFactory(FullscreenStoreProvider(d_2.create(FullscreenFactory(bluetoothRepository)))))
        component
    }

}
