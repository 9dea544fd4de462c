/*
 * Wires the region selector by hand: one store factory feeds RegionFactory, which serves as the
 * RegionPresenter.Factory behind the presentation module and the returned view model factory.
 */
package ru.dalvoza.region.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.region.domain.RegionFactory
import ru.dalvoza.region.domain.RegionPresenter
import ru.dalvoza.region.presentation.RegionPresentationModule
import ru.dalvoza.region.presentation.RegionPresenterFactory
import ru.dalvoza.region.presentation.RegionSelectorViewModel

object RegionSelectorInjector {

    /** Builds the region selector's graph; it needs nothing from the app's graph. */
    val component = Builder()

    class Builder {
        fun build(): RegionSelectorViewModel.Factory {
            // Each build() makes its own DefaultStoreFactory, and the Provider hands back that
            // same instance every time.
            val storeFactory = DefaultStoreFactory()
            val domainFactory = RegionFactory(Provider<StoreFactory> { storeFactory })
            return RegionPresenterFactory(
                RegionPresentationModule(InstanceFactory.create<RegionPresenter.Factory>(domainFactory))
            )
        }
    }
}
