/*
 * Lazily wires the fullscreen viewer's component by hand, without an app-level graph: one
 * DefaultStoreFactory feeds FullscreenFactory, which reaches FullscreenStoreProvider as a
 * FullScreenImageStoreFactory.Factory and then FullscreenPresenterFactory.
 */
package ru.dalvoza.fullscreen.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import javax.inject.Provider
import ru.dalvoza.fullscreen.domain.FullScreenImageStoreFactory
import ru.dalvoza.fullscreen.domain.FullscreenFactory
import ru.dalvoza.fullscreen.presentation.FullscreenPresenterFactory
import ru.dalvoza.fullscreen.presentation.FullscreenStoreProvider
import dagger.internal.InstanceFactory

object FullScreenImageInjector {

    /** Built once, on first access; the viewer needs nothing from the app's graph. */
    val component: FullScreenComponent by lazy {
        val storeFactory = DefaultStoreFactory()
        // The Provider returns this same instance on every get, so stores built through it share
        // one factory.
        val storeFactories = FullscreenFactory(Provider<StoreFactory> { storeFactory })
        FullScreenComponent(
            FullscreenPresenterFactory(
                FullscreenStoreProvider(InstanceFactory.create<FullScreenImageStoreFactory.Factory>(storeFactories))
            )
        )
    }
}
