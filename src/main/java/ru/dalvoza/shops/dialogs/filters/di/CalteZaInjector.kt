/*
 * Builds the filters sheet's graph once, on the first read of api. A store factory and a
 * shops-source provider feed the domain factory, which the view-model factory then wraps. Order
 * matters here.
 */
package ru.dalvoza.shops.dialogs.filters.di

import app.di.AppComponent
import calteza.CalteZaComponent
import calteza.CalteZaComponentApi
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import filtersdi.CalteZaProviders
import javax.inject.Provider
import ru.dalvoza.domain.shop.ShopsDataSource
import ru.dalvoza.shops.dialogs.filters.domain.FilterDomainDependencies
import ru.dalvoza.shops.dialogs.filters.domain.FilterDomainFactory
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaDependencies
import ru.dalvoza.shops.dialogs.filters.presentation.CalteZaViewModelFactory
import scopes.ScopeRegistry

/** The filters sheet's graph, built on first use over the app graph's shops source. */
object CalteZaInjector {

    val api: CalteZaComponentApi by lazy {
        CalteZaComponent().apply {
            // Assigned first because the next lines pass this field into FilterDomainDependencies.
            calteZaProvider = ScopeRegistry.of<StoreFactory>(DefaultStoreFactory())
            // The lambda defers the AppComponent.INSTANCE lookup until the provider is read.
            val shops = Provider<ShopsDataSource> { AppComponent.INSTANCE.getShopRepository() }
            val domain = FilterDomainFactory(FilterDomainDependencies(calteZaProvider, shops))
            // InstanceFactory hands the view-model dependencies the one domain factory built above
            // as a provider that returns that same instance.
            component = ScopeRegistry.of(
                CalteZaViewModelFactory(CalteZaDependencies(InstanceFactory.create(domain) as InstanceFactory<*>, CalteZaProviders.RxHolderProvider()))
            )
        }
    }
}
