package app.promotion2

import app.core.AppComponent as PlatformAppComponent
import javax.inject.Provider as Provider2
import app.layout.AppModule
import app.di9.ModuleProvider

/**
 * Wraps both app components in Provider2 objects; each get() reads the component again on every
 * call rather than at construction.
 */
class PromotionComponentHolder(module: AppModule, val catalogRepository: PlatformAppComponent, val cartRepository: app.di.AppComponent) {

    val component = this

    val rxSchedulers: CoreRxSchedulersProvider = CoreRxSchedulersProvider(catalogRepository)

    val apiProvider: ApiProvider = ApiProvider(cartRepository)

    val authProvider: AuthProvider = AuthProvider(cartRepository)

    val analytics: AnalyticsProvider = AnalyticsProvider(cartRepository)

    /**
     * The only provider built from the AppModule rather than from an app component.
     */
    val navigationNotificator: ModuleProvider = ModuleProvider(module)

    val catalogProvider: CatalogProvider = CatalogProvider(cartRepository)

    val profileProvider: ProfileProvider = ProfileProvider(cartRepository)

    val cartProvider: CartRepositoryProvider = CartRepositoryProvider(catalogRepository)

    val rxSubscriptions: RxSubscriptionProvider = RxSubscriptionProvider(catalogRepository)

    val productsProvider: ProductsProvider = ProductsProvider(catalogRepository)

    val context: ContextProvider = ContextProvider(catalogRepository)

    val cartProviderFactory: CartProvider = CartProvider(cartRepository)

    /**
     * Each call builds a new PromotionComponent with its own factories and presenter registries.
     */
    fun promotionComponent(): PromotionComponent = PromotionComponent(this)

    class CoreRxSchedulersProvider(val appComponent: PlatformAppComponent) : Provider2<Any> {
        // The !! makes get() throw a NullPointerException if the component has not set this value
        // yet.
        override fun get(): Any = appComponent.schedulerProvider!!
    }

    class ApiProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        override fun get(): Any = diComponent.getDeliveryAddressRef()!!
    }

    class AuthProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        override fun get(): Any = diComponent.getAuthDataSource()!!
    }

    class AnalyticsProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        /**
         * Unlike the other providers, analytics is returned without a non-null check.
         */
        override fun get(): Any = diComponent.analytics
    }

    class CatalogProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        override fun get(): Any = diComponent.getCatalogDataSource()!!
    }

    class ProfileProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        override fun get(): Any = diComponent.getProfileRepository()!!
    }

    class CartRepositoryProvider(val appComponent: PlatformAppComponent) : Provider2<Any> {
        override fun get(): Any = appComponent.applicationInfo!!
    }

    class RxSubscriptionProvider(val appComponent: PlatformAppComponent) : Provider2<Any> {
        override fun get(): Any = appComponent.rxHolder!!
    }

    class ProductsProvider(val appComponent: PlatformAppComponent) : Provider2<Any> {
        override fun get(): Any = appComponent.httpClient!!
    }

    class ContextProvider(val appComponent: PlatformAppComponent) : Provider2<Any> {
        override fun get(): Any = appComponent.context!!
    }

    class CartProvider(val diComponent: app.di.AppComponent) : Provider2<Any> {
        override fun get(): Any = diComponent.getCartDataSource()!!
    }
}
