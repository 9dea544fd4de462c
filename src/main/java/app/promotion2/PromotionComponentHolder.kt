/*
 * Adapts two app components into Provider objects that PromotionComponent reads, one per
 * dependency. Each nested provider keeps its component and forwards get() to a single accessor, so
 * nothing is resolved when the holder is built. promotionComponent() creates a fresh
 * PromotionComponent over this holder, and that component reads these fields in its own
 * initializers.
 */
package app.promotion2

import app.core.AppComponent as PlatformAppComponent
import dagger.internal.Provider
import android.content.Context
import app.analytics2.EventSink
import app.promotion.PromotionDataSource
import appinfo.ApplicationInfo
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.ProfileRepository2
import server.ServerDataSource
import app.layout.AppModule
import app.di9.ModuleProvider

/**
 * Wraps both app components in Provider (Dagger) objects; each get() reads the component again on every
 * call rather than at construction.
 */
class PromotionComponentHolder(module: AppModule, val catalogRepository: PlatformAppComponent, val cartRepository: app.di.AppComponent) {

    /**
     * A self-reference; reading it returns this holder.
     */
    val component = this

    /**
     * The schedulers, application info, Rx holder, server and context providers read the platform
     * component passed as catalogRepository; the others read the app.di component passed as
     * cartRepository.
     */
    val rxSchedulers: CoreRxSchedulersProvider = CoreRxSchedulersProvider(catalogRepository)

    val apiProvider: ApiProvider = ApiProvider(cartRepository)

    val authProvider: AuthProvider = AuthProvider(cartRepository)

    val analytics: AnalyticsProvider = AnalyticsProvider(cartRepository)

    /**
     * The only provider built from the AppModule; module is not kept as a field.
     */
    val navigationNotificator: ModuleProvider = ModuleProvider(module)

    val catalogProvider: CatalogProvider = CatalogProvider(cartRepository)

    val profileProvider: ProfileProvider = ProfileProvider(cartRepository)

    val cartProvider: CartRepositoryProvider = CartRepositoryProvider(catalogRepository)

    /**
     * PromotionComponent pairs this with productsProvider to build the web host for referral
     * links.
     */
    val rxSubscriptions: RxSubscriptionProvider = RxSubscriptionProvider(catalogRepository)

    val productsProvider: ProductsProvider = ProductsProvider(catalogRepository)

    val context: ContextProvider = ContextProvider(catalogRepository)

    /**
     * PromotionComponent wraps this in CartFactory for the promo code applier, separately from
     * cartProvider.
     */
    val cartProviderFactory: CartProvider = CartProvider(cartRepository)

    /**
     * Each call builds a new PromotionComponent, so its InstanceFactory bindings are not shared
     * across calls.
     */
    fun promotionComponent(): PromotionComponent = PromotionComponent(this)

    class CoreRxSchedulersProvider(val appComponent: PlatformAppComponent) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = appComponent.schedulerProvider
    }

    class ApiProvider(val diComponent: app.di.AppComponent) : Provider<PromotionDataSource> {
        override fun get(): PromotionDataSource = diComponent.getApiService()
    }

    class AuthProvider(val diComponent: app.di.AppComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = diComponent.getAuthRepository2()
    }

    class AnalyticsProvider(val diComponent: app.di.AppComponent) : Provider<EventSink> {
        override fun get(): EventSink = diComponent.getAnalytics()
    }

    class CatalogProvider(val diComponent: app.di.AppComponent) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = diComponent.getCatalogRepository()
    }

    class ProfileProvider(val diComponent: app.di.AppComponent) : Provider<ProfileRepository2> {
        override fun get(): ProfileRepository2 = diComponent.getProfileRepository()
    }

    /** Supplies the application info (the promotion details read it as their resources). */
    class CartRepositoryProvider(val appComponent: PlatformAppComponent) : Provider<ApplicationInfo> {
        override fun get(): ApplicationInfo = appComponent.applicationInfo
    }

    class RxSubscriptionProvider(val appComponent: PlatformAppComponent) : Provider<RxHolder> {
        override fun get(): RxHolder = appComponent.rxHolder
    }

    /** Supplies the server the web host of referral links is read from. */
    class ProductsProvider(val appComponent: PlatformAppComponent) : Provider<ServerDataSource> {
        /**
         * Builds a new ServerDataSource from the application info on every get(), unlike the other
         * providers, which return their accessor's result directly.
         */
        override fun get(): ServerDataSource = ServerDataSource(appComponent.applicationInfo)
    }

    class ContextProvider(val appComponent: PlatformAppComponent) : Provider<Context> {
        override fun get(): Context = appComponent.context
    }

    class CartProvider(val diComponent: app.di.AppComponent) : Provider<CartDataSource> {
        override fun get(): CartDataSource = diComponent.getCartRepository()
    }
}
