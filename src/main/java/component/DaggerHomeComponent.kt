package component

import app.delivery2.LayoutHelper
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.CoreComponent
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CheckIfProductsFavorite
import ru.dalvoza.domain.catalog.FavoritesCache
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.home.domain.HomeStore
import ru.dalvoza.home.presentation.HomeViewModelImpl
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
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

    private val storeFactory = DefaultStoreFactory()

    private val homeStoreFactory = HomeStore.Factory { groupName ->
        val authDataSource = appComponent.getAuthRepository2()
        val catalogDataSource = appComponent.getCatalogRepository()
        HomeStore(
            storeFactory,
            appComponent.getApiService(),
            catalogDataSource,
            CheckIfProductsFavorite(
                catalogDataSource,
                authDataSource,
                FavoritesCache(authDataSource, appComponent.getProfileRepository(), catalogDataSource),
            ),
            AddFavoriteProduct(authDataSource, catalogDataSource),
            RemoveFavoriteProduct(authDataSource, catalogDataSource),
            SubscribeToFavoriteChanges(catalogDataSource),
            RequestSettingsUseCase(authDataSource, coreComponent.applicationInfo),
            ObserveAuthUseCase(authDataSource),
            groupName,
        )
    }

    private val cardFromProduct by lazy {
        BaseItemCardStateFromProduct(
            resourceManager = ReturnOrderItemSearchScannerEvent(coreComponent.context()),
            applicationInfo = coreComponent.applicationInfo,
        )
    }

    override fun homeFactory(): HomeViewModelImpl.Factory =
        HomeViewModelImpl.Factory { componentContext, groupName ->
            HomeViewModelImpl(homeStoreFactory, cardFromProduct, componentContext, groupName, coreComponent.context())
        }

    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var appComponent: AppGraph? = null

        fun coreComponent(coreComponent: CoreComponent): Builder = apply { this.coreComponent = coreComponent }

        fun appComponent(appComponent: AppGraph): Builder = apply { this.appComponent = appComponent }

        /** Accepted for the builder's shape; the home graph needs nothing from it. */
        fun layoutHelper(layoutHelper: LayoutHelper): Builder = this

        fun build(): Lazy<HomeComponent> {
            val core = checkNotNull(coreComponent) { "coreComponent must be set" }
            val app = checkNotNull(appComponent) { "appComponent must be set" }
            return lazy { DaggerHomeComponent(core, app) }
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
