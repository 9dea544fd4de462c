/*
 * Assembles the pickup point card's factory by hand from the app and data graphs, kept behind a
 * lazy Component.
 */
package ru.dalvoza.pickup_point.about.di

import about.AboutComponentProvider
import app.di2.DataComponent
import app.di5.AppComponentImpl
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import pickup.PickupPointRepository
import ru.dalvoza.data.importantdates.ImportantDatesFactory
import ru.dalvoza.pickup_point.about.presentation.AboutPickupPointComponent
import ru.dalvoza.pickup_point.about.presentation.PickupPointAboutFactory
import ru.dalvoza.pickup_point.about.presentation.PickupPointAboutProviders

/**
 * The pickup point card's graph, built on first use: the card's Dagger pieces over the data graph's
 * pickup points API (ImportantDatesFactory id 1 builds the interactor).
 */
object AboutPickupPointInjector {

    class Component : AboutComponentProvider {
        /**
         * Built with the Component from one DefaultStoreFactory, the app graph's context and
         * schedulers, and a provider that wraps the data graph's repository in a new
         * PickupPointRepository on each get.
         */
        override val aboutPresenter: AboutPickupPointComponent.Factory = PickupPointAboutFactory(
            PickupPointAboutProviders(
                ImportantDatesFactory(
                    dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
                    dagger.internal.Provider { PickupPointRepository(DataComponent.INSTANCE.getPickupPointRepository()) },
                    1,
                ),
                AppComponentImpl.ContextProvider(core.AppComponent.Holder.INSTANCE),
                AppComponentImpl.SchedulersProvider(core.AppComponent.Holder.INSTANCE),
            ),
        )
    }

    /**
     * Created on first access; later reads return the same Component and factory.
     */
    val component by lazy { Component() }
}
