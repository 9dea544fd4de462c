/*
 * Wires the home tab's view model factory by hand from a CoreComponent and the app graph. The
 * builder collects both graphs, and build checks them and returns a Lazy. The graph, its store
 * factory and both factory chains are therefore created on the first read of value and reused
 * afterwards. HomeStoreFactory gets Providers that read the app graph on every get, and
 * HomeViewModelFactory gets a Provider returning the single homeStoreFactory. Every view model
 * made through homeFactory therefore shares that store factory.
 */
package component

import app.delivery2.LayoutHelper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.CoreComponent
import javax.inject.Provider
import ru.dalvoza.domain.auth.ObserveAuthUseCase_Factory
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.home.domain.HomeDependencies
import ru.dalvoza.home.domain.HomeStore
import ru.dalvoza.home.domain.HomeStoreFactory
import ru.dalvoza.home.presentation.HomeViewModelDependencies
import ru.dalvoza.home.presentation.HomeViewModelFactory
import ru.dalvoza.home.presentation.HomeViewModelImpl
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct_Factory
import ru.pridano.design.compose.designsystem.card.ReturnOrderItemSearchScannerEvent
import app.di.AppComponent as AppGraph

/** The home tab's graph: the factory of its view model. */
interface HomeComponent {
    fun homeFactory(): HomeViewModelImpl.Factory
}

/**
 * Builds the home tab's graph (HomeInjector's name for it) from the core and app graphs. [build]
 * returns it lazily: the graph is made on the first read of its value, from the graphs given then.
 */
class DaggerHomeComponent private constructor(
    private val coreComponent: CoreComponent,
    private val appComponent: AppGraph,
) : HomeComponent {

    /**
     * One MVIKotlin store factory per home graph; its Provider below hands this same instance to
     * every store the home store factory builds.
     */
    private val storeFactory = DefaultStoreFactory()

    /** The Dagger pieces of the home store and view model, fed from the two graphs. */
    private val homeStoreFactory: HomeStore.Factory = HomeStoreFactory(
        HomeDependencies(
            Provider { storeFactory },
            Provider { appComponent.getApiService() },
            Provider { appComponent.getCatalogRepository() },
            Provider {
                // Both sources are read once per get, so the favourites check and its
                // FavoritesCache work on the same auth and catalog instances.
                val authDataSource = appComponent.getAuthRepository2()
                val catalogDataSource = appComponent.getCatalogRepository()
                CheckIfProductsFavorite(
                    catalogDataSource,
                    authDataSource,
                    FavoritesCache(authDataSource, appComponent.getProfileRepository(), catalogDataSource),
                )
            },
            Provider { AddFavoriteProduct(appComponent.getAuthRepository2(), appComponent.getCatalogRepository()) },
            Provider { RemoveFavoriteProduct(appComponent.getAuthRepository2(), appComponent.getCatalogRepository()) },
            Provider { SubscribeToFavoriteChanges(appComponent.getCatalogRepository()) },
            Provider { RequestSettingsUseCase(appComponent.getAuthRepository2(), coreComponent.applicationInfo) },
            ObserveAuthUseCase_Factory(dagger.internal.Provider { appComponent.getAuthRepository2() }),
        )
    )

    /**
     * The card state factory's first lambda makes a new ReturnOrderItemSearchScannerEvent over the
     * core context each time it is invoked; the second reads applicationInfo again each time.
     */
    private val homeViewModelFactory = HomeViewModelFactory(
        HomeViewModelDependencies(
            Provider { homeStoreFactory },
            BaseItemCardStateFromProduct_Factory(
                { ReturnOrderItemSearchScannerEvent(coreComponent.context()) },
                { coreComponent.applicationInfo },
            ),
        )
    )

    /**
     * Returns the same factory instance on every call for this graph.
     */
    override fun homeFactory(): HomeViewModelImpl.Factory = homeViewModelFactory

    /**
     * The constructor is internal, so code outside the module starts from builder().
     */
    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var appComponent: AppGraph? = null

        /**
         * Setters return the builder itself, so calls can be chained before build.
         */
        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun appComponent(appComponent: AppGraph): Builder = apply { this.appComponent = appComponent }

        /** Accepted for the builder's shape; the home graph needs nothing from it. */
        fun layoutHelper(layoutHelper: LayoutHelper): Builder = this

        /**
         * Throws IllegalStateException at build time, not at the first read of value, when either
         * graph has not been set. The graphs are captured here, so later setter calls do not
         * change a Lazy that was already returned.
         */
        fun build(): Lazy<HomeComponent> {
            val core = checkNotNull(coreComponent) { "coreComponent must be set" }
            val app = checkNotNull(appComponent) { "appComponent must be set" }
            // Kotlin's lazy is synchronized by default, so concurrent first reads still create one
            // graph.
            return lazy { DaggerHomeComponent(core, app) }
        }
    }

    companion object {
        /**
         * JvmStatic lets Java callers write DaggerHomeComponent.builder() without going through
         * Companion.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
