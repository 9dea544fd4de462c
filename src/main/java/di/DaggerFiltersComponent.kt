/*
 * Gives a FiltersFragment its presenter by hand. builder() collects the core and domain
 * components, build() checks that both were set, and inject() assembles a FiltersPresenter from
 * the schedulers, a catalog source use case and a product-quantity use case. The app graph is read
 * only during inject(), not when the component is built.
 */
package di

import app.catalog2.CatalogSourceUseCase
import app.di.ComponentHolder
import app.di2.DomainComponent
import core.CoreComponent
import ru.dalvoza.domain.catalog.GetFavoriteProducts
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.filters.GetProductsQuantity
import ru.dalvoza.presentation.catalog.product.filter.FiltersFragment
import ru.dalvoza.presentation.catalog.product.filter.FiltersPresenter

/**
 * The filters component, written by hand in the shape Dagger generates
 * (builder().coreComponent(..).domainComponent(..).build()). Each injected fragment gets a new
 * presenter over the app graph's catalog.
 */
class DaggerFiltersComponent private constructor(
    private val coreComponent: CoreComponent,
    private val domainComponent: DomainComponent,
) : FiltersComponent {

    override fun inject(fragment: FiltersFragment) {
        // Throws IllegalStateException if a fragment is injected before ComponentHolder.instance
        // is set.
        val appComponent = checkNotNull(ComponentHolder.instance) { "The app graph is not built yet" }
        // One catalog repository is fetched per injection and shared by the catalog source,
        // GetProducts and its favourites lookup, so all three read the same instance.
        val catalog = domainComponent.getCatalogDomainRepository()
        val getProducts = GetProducts(catalog, GetFavoriteProducts(appComponent.getAuthRepository2(), catalog))
        // Assigns the field directly and replaces any presenter the fragment already held.
        fragment.presenter = FiltersPresenter(
            coreComponent.schedulers(),
            CatalogSourceUseCase(catalog),
            GetProductsQuantity(getProducts),
        )
    }

    class Builder {
        private var coreComponent: CoreComponent? = null
        private var domainComponent: DomainComponent? = null

        fun coreComponent(component: CoreComponent): Builder = apply { coreComponent = component }

        fun domainComponent(component: DomainComponent): Builder = apply { domainComponent = component }

        /**
         * Throws IllegalStateException naming the component that is missing if either setter was
         * skipped. The setters may come in any order, and a repeated call keeps the last value.
         */
        fun build(): FiltersComponent = DaggerFiltersComponent(
            checkNotNull(coreComponent) { "coreComponent is not set" },
            checkNotNull(domainComponent) { "domainComponent is not set" },
        )
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
