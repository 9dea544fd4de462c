/*
 * Wires the app's object graph by hand, in the style of Dagger-generated code. Small Provider
 * classes read values lazily from coreComponent, domainComponent and parentComponent, and those
 * providers are composed into use-case, store and component factories. Data flows from the
 * data-source providers through the favorites, cart and product use cases into
 * ProductListStoreFactory and CatalogStoreDependencies, and ends at the single
 * CatalogComponent.Factory that catalogComponent() returns. Kotlin runs property initializers in
 * declaration order, so each field must be declared after the fields it reads, and the init block
 * at the end registers the finished instance. inject, by contrast, builds AppPresenter from fresh
 * reads of the constructor components every time it is called.
 */
package app.di5

import android.content.Context
import dagger.internal.Preconditions
import app.ai.FeatureHolder
import appcore.ActionHandler
import ru.dalvoza.QuickReviewActionHandler
import app.analytics2.EventSink
import app.composition.CompositionScopeProvider
import core.AppComponent as CoreComponent
import server.ServerDataSource
import app.delivery2.LayoutHelper
import app.catalog.CatalogComponentProvider
import app.device.ProviderFactory2
import app.di4.AppProvider
import app.di9.AppServices
import appinfo.ApplicationInfo
import app.layout.AppModule
import app.longvalue.LongValueHolder
import app.referral2.EmployeeNavEntryNavigator
import app.referral2.ReferralNavigator
import app.session.SessionTimeoutTracker
import com.arkivanov.mvikotlin.core.store.StoreFactory
import factories.StoreModuleFactory
import modules.SecureAuthModule
import app.tabs.TabRouterHolder
import ru.dalvoza.ImmediateInAppUpdaterProvider
import ru.dalvoza.ImmediateInAppUpdater
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.auth.RequestSettingsUseCase
import ru.dalvoza.domain.auth.employee.EmployeeAuthCache
import ru.dalvoza.domain.auth.employee.EmployeeAuthState
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapper
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.cart.AddProductToCartUseCaseProvider
import ru.dalvoza.domain.cart.AuthCartDataProvider
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.CartDependenciesProvider
import ru.dalvoza.domain.cart.CartProductsSourceFactory
import ru.dalvoza.domain.cart.GetCartProductsFactory
import ru.dalvoza.domain.cart.RetailCartProductsFactory
import ru.dalvoza.domain.catalog.AddFavoriteProduct
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.AuthWithOrderIdUseCase
import ru.dalvoza.domain.catalog.CheckIfProductsFavoriteFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetFavoriteProductsFactory
import ru.dalvoza.domain.catalog.GetProductsFactory
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckUseCaseFactory
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolder
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import com.arkivanov.decompose.ComponentContext
import feature.companyswitcher.ProductListComponent
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.domain.catalog.ProductFilterParams
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.DefaultProductListComponent
import ru.dalvoza.feature.catalog.product.list.domain.ProductListStoreFactory
import app.navigation.resolve.ResolvableResultHandler
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreDependencies
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactoryProvider
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponentDependencies
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponentFactory
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider
import ru.dalvoza.retail.presentation.AppPresenter
import ru.dalvoza.retail.presentation.AppRestartView
import ru.dalvoza.retail.presentation.EmployeeApp
import ru.dalvoza.uiaware.permissions.UiAwarePermissions
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFromProduct
import ru.pridano.design.compose.designsystem.card.ReturnOrderItemSearchScannerEvent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.Providers.asDaggerProvider

/**
 * module is read only by retailPresentationHolder. coreComponent, domainComponent and
 * parentComponent are kept as properties so the nested providers and the overridden getters can
 * read from them on demand.
 */
class AppComponentImpl(
    val module: AppModule,
    layoutHelper: LayoutHelper,
    compositionScopeProvider: CompositionScopeProvider,
    val coreComponent: CoreComponent,
    val domainComponent: app.di.DelegatingAppComponent,
    val parentComponent: AppServices
) : AppComponent {

    /**
     * Every nested provider class reads its field on each get() call, not at construction.
     * Building this component therefore touches no coreComponent or domainComponent field, and
     * each read value goes through Preconditions.checkNotNullFromComponent before it is returned.
     */
    class ApplicationInfoProvider(
        val coreComponent: CoreComponent
    ) : Provider<ApplicationInfo> {
        /**
         * Nothing is cached here, so each get() returns whatever coreComponent.applicationInfo
         * yields at that moment.
         */
        override fun get(): ApplicationInfo {
            return coreComponent.applicationInfo.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * This one instance is shared by storeFactory, catalogStoreDependencies, the card state,
     * request settings, both cart use cases and the in-app updater, so all of them read
     * applicationInfo the same way.
     */
    val applicationInfoProvider: ApplicationInfoProvider = ApplicationInfoProvider(coreComponent)

    /**
     * DoubleCheck.provider keeps the first result, so every storeFactory.get() call, whether from
     * the catalog store or from any product-list store factory, returns the same StoreFactory. The
     * SecureAuthModule is created only once, here.
     */
    val storeFactory: Provider<StoreFactory> = DoubleCheck.provider(
        StoreModuleFactory.create(SecureAuthModule(), applicationInfoProvider)
    )

    class CatalogDataSourceProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource {
            // Every catalog consumer in this class, including favorites, products and the catalog
            // store, reaches the catalog repository through this call.
            return domainComponent.getCatalogRepository().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }
    val catalogDataSource = CatalogDataSourceProvider(domainComponent)

    /**
     * The catalog use case of the catalog store, built from the catalog data source on each get().
     */
    val catalogRepository = Provider { AuthWithOrderIdUseCase(catalogDataSource.get()) }

    /**
     * Supplies coreComponent.rxHolder as RxHolder. It is separate from SchedulersProvider, which
     * returns coreComponent.schedulerProvider as SchedulerProvider.
     */
    class RxSchedulersProvider(
        val coreComponent: CoreComponent
    ) : Provider<RxHolder> {
        override fun get(): RxHolder {
            return coreComponent.rxHolder.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Handed as dispatchers to GetWebHostFactory, AuthCartDataProvider,
     * AddProductToCartUseCaseProvider and CartDependenciesProvider.
     */
    val rxSchedulers = RxSchedulersProvider(coreComponent)

    /**
     * Supplies the server the app works with, from coreComponent.applicationInfo. It is created
     * inline for GetWebHostFactory and not kept as a property.
     */
    class ReferralConfigProvider(
        val coreComponent: CoreComponent
    ) : Provider<ServerDataSource> {
        override fun get(): ServerDataSource {
            return ServerDataSource(coreComponent.applicationInfo.also { Preconditions.checkNotNullFromComponent(it) })
        }
    }
    /**
     * This one referralFeature is shared: catalogStoreDependencies uses it as getWebHost, and the
     * referral navigator factory in sellerFlow builds its navigators with it.
     */
    val referralFeature = ReferralLinkFactoryProvider.create(
        GetWebHostFactory.create(
            dispatchers = rxSchedulers,
            serverDataSource = ReferralConfigProvider(coreComponent)
        )
    )

    /**
     * Returns authRepository and skips Preconditions.checkNotNullFromComponent, unlike the other
     * providers. It is the current company use case of the catalog and product-list stores.
     */
    class AuthUseCaseProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<AuthUseCase> {
        override fun get(): AuthUseCase {
            return domainComponent.getAuthRepository()
        }
    }

    /**
     * Passed both to catalogStoreDependencies and, through productListStoreFactory, to every
     * product-list store factory that gets built.
     */
    val companyProvider = AuthUseCaseProvider(domainComponent)

    // Positional: CatalogStoreDependencies is Java (storeFactory, dataSource, repository,
    // getWebHost, applicationInfo, currentCompany).
    private val catalogStoreDependencies = CatalogStoreDependencies(
        storeFactory,
        catalogDataSource,
        catalogRepository,
        referralFeature,
        applicationInfoProvider,
        companyProvider
    )

    /**
     * InstanceFactory returns the same CatalogStoreFactoryProvider on every get(). That instance
     * is built right here from catalogStoreDependencies, so this line must stay below that field.
     */
    val catalogUseCase = InstanceFactory.create(CatalogStoreFactoryProvider(catalogStoreDependencies))

    class ServiceProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<LongValueHolder> {
        override fun get(): LongValueHolder {
            return domainComponent.getLongValueHolder().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Called authDataSource below. It feeds favorites, products, request settings and both cart
     * paths.
     */
    class AuthDataSourceProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<AuthDataSource> {

        override fun get(): AuthDataSource {
            return domainComponent.getAuthRepository2().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    class CartDataSourceProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<CartDataSource> {
        override fun get(): CartDataSource {
            return domainComponent.getCartRepository().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Used only by inAppUpdaterHolder, where it is created inline as the scheduler argument.
     */
    class SchedulersProvider(
        val coreComponent: CoreComponent
    ) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider {
            return coreComponent.schedulerProvider.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Only addressChooser reads it, once for each tracker it builds.
     */
    private val serviceProvider = ServiceProvider(domainComponent)

    class ContextProvider(
        val coreComponent: CoreComponent
    ) : Provider<Context> {

        override fun get(): Context {
            return coreComponent.context.also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Read by contextScope, by baseItemCardStateFactory (a new context read for each card-state
     * builder) and by AppProvider inside retailPresentationHolder.
     */
    val contextProvider = ContextProvider(coreComponent)

    /**
     * Its only consumer is catalogComponentFactoryDependencies, which receives it as its second
     * argument.
     */
    val contextScope = ProviderFactory2(contextProvider, 4)

    /**
     * Each get() builds a new BaseItemCardStateFromProduct around a new
     * ReturnOrderItemSearchScannerEvent. productListDelegateFactory calls it once for each product
     * list it creates.
     */
    val baseItemCardStateFactory = Provider {
        BaseItemCardStateFromProduct(
            resourceManager = ReturnOrderItemSearchScannerEvent(contextProvider.get()),
            applicationInfo = applicationInfoProvider.get(),
        )
    }

    /**
     * Used in one place, the favorites cache inside checkIfProductsFavorite, where a new instance
     * is created inline.
     */
    class ProfileProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<ProfileRepository2> {
        override fun get(): ProfileRepository2 {
            return domainComponent.getProfileRepository().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    val authDataSource = AuthDataSourceProvider(domainComponent)

    /**
     * GetProductsFactory receives catalogDataSource twice: directly, and inside the
     * favorite-products factory, which also needs authDataSource. Both paths end at
     * getCatalogRepository().
     */
    val getProducts = GetProductsFactory(catalogDataSource, GetFavoriteProductsFactory(authDataSource, catalogDataSource))

    class CheckProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<CheckDataSource> {

        override fun get(): CheckDataSource {
            return domainComponent.getCheckRepository().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * A fresh instance is created inside every sellerFlow factory call and read once there.
     */
    class CommonDataSourceProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<CommonDataSource> {
        override fun get(): CommonDataSource {
            return domainComponent.getCommonRepository().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * Serves two roles in the retail cart path: the source of CheckUseCaseFactory and the
     * checkDataSource of CartDependenciesProvider.
     */
    val checkProvider = CheckProvider(domainComponent)

    val cartDataSource = CartDataSourceProvider(domainComponent)

    /**
     * Each get() builds a new RequestSettingsUseCase from the current auth source and application
     * info.
     */
    val requestSettings = Provider { RequestSettingsUseCase(authDataSource.get(), applicationInfoProvider.get()) }

    /**
     * The favorites cache is built from the auth, profile and catalog providers and is handed only
     * to this check.
     */
    val checkIfProductsFavorite = CheckIfProductsFavoriteFactory.create(
        catalogDataSource = catalogDataSource,
        authDataSource = authDataSource,
        favoritesCache = FavoritesCacheFactory.create(
            authDataSource = authDataSource,
            profileDataSource = ProfileProvider(domainComponent),
            catalogDataSource = catalogDataSource,
        ),
    )

    /**
     * These three providers build new use cases on each get(). Each ProductListStoreFactory
     * therefore receives its own subscribe, add and remove favorite instances.
     */
    val subscribeToFavoriteChanges = Provider { SubscribeToFavoriteChanges(catalogDataSource.get()) }

    val addFavoriteProduct = Provider { AddFavoriteProduct(authDataSource.get(), catalogDataSource.get()) }

    val removeFavoriteProduct = Provider { RemoveFavoriteProduct(authDataSource.get(), catalogDataSource.get()) }

    /**
     * Wraps cartDataSource with auth and schedulers. The add-to-cart use case receives it twice:
     * directly and inside CartDependenciesProvider.
     */
    val cartRepository = AuthCartDataProvider.create(
        dispatchers = rxSchedulers,
        authDataSource = authDataSource,
        cartDataSource = cartDataSource,
    )

    /**
     * Read only by CartDependenciesProvider, as employeeProfileDataSource.
     */
    class EmployeeProfileProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<ProfileDataSource> {

        override fun get(): ProfileDataSource {
            return domainComponent.getEmployeeProfile().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    val employeeProfileProvider = EmployeeProfileProvider(domainComponent)

    /**
     * Two add-to-cart paths are passed together with applicationInfo: cartRepository as
     * addProductToCart, and the CartDependenciesProvider graph as addProductToCartRetail. This
     * class does not choose between them. The retail graph reuses cartRepository and
     * checkProvider.
     */
    val addProductToCartApplicationAware = AddProductToCartUseCaseProvider.create(
        dispatchers = rxSchedulers,
        applicationInfo = applicationInfoProvider,
        addProductToCart = cartRepository,
        addProductToCartRetail = CartDependenciesProvider.create(
            dispatchers = rxSchedulers,
            employeeProfileDataSource = employeeProfileProvider,
            addCatalogProduct = CheckUseCaseFactory.create(checkProvider),
            addProductToCart = cartRepository,
            checkDataSource = checkProvider,
        ),
    )

    /**
     * Constructed directly rather than through create(). It pairs the auth source with the cart
     * source for the general cart list.
     */
    val getCartProducts = GetCartProductsFactory(
        authDataSource, cartDataSource
    )

    /**
     * Mirrors the add-to-cart wiring: applicationInfoProvider is passed alongside both the general
     * cart products and RetailCartProductsFactory, and both read the same cartDataSource provider.
     */
    private val getCartProductsApplicationAware = CartProductsSourceFactory(
        applicationInfoProvider = applicationInfoProvider,
        getCartProductsProvider = getCartProducts,
        getRetailCartProductsProvider = RetailCartProductsFactory(cartDataSource),
    )

    /**
     * Arguments are positional, so their order must match ProductListStoreFactory's parameter
     * list. Swapping two arguments of the same type would still compile. Each get() builds a new
     * store factory from the providers.
     */
    private val productListStoreFactory = Provider {
        // storeFactory.get() returns the one cached StoreFactory, whereas the lambda-based
        // providers (add and remove favorite, request settings, favorite changes) create new use
        // cases. Two store factories built here therefore share only the StoreFactory and whatever
        // the domain getters return.
        ProductListStoreFactory(
            storeFactory.get(), addFavoriteProduct.get(), removeFavoriteProduct.get(), getProducts.get(),
            requestSettings.get(), cartDataSource.get(), companyProvider.get(), checkIfProductsFavorite.get(),
            subscribeToFavoriteChanges.get(), addProductToCartApplicationAware.get(), getCartProductsApplicationAware.get()
        )
    }

    /**
     * Builds each product list with a card-state builder and store factory taken at that moment.
     */
    private val productListDelegateFactory: ProductListComponent.ProductListComponentFactory = object : ProductListComponent.ProductListComponentFactory {
        // items is typed List<*>, but every element is cast to String while mapping. A non-String
        // element throws ClassCastException before DefaultProductListComponent is built, and an
        // empty list maps to an empty list. sortType, params, componentContext and the three
        // callbacks pass through unchanged.
        override fun create(
            items: List<*>,
            sortType: ProductsSort?,
            params: ProductFilterParams,
            componentContext: ComponentContext,
            failureHandler: (Product) -> Unit,
            offset: (product: Product, ratio: Float) -> Unit,
            sz: () -> Unit
        ): DefaultProductListComponent = DefaultProductListComponent(
            baseItemCardStateFactory.get(),
            productListStoreFactory.get(),
            items.map { it as String },
            sortType,
            params,
            componentContext,
            failureHandler,
            offset,
            sz
        )
    }

    /**
     * InstanceFactory returns productListDelegateFactory itself on every get(). The single
     * anonymous factory object serves every catalog screen.
     */
    private val productListProvider = InstanceFactory.create(productListDelegateFactory)

    /**
     * This adapted form is the one passed to CatalogComponentDependencies. Its get() still leads
     * back to productListDelegateFactory.
     */
    private val productListHolder = asDaggerProvider(productListProvider)

    // Positional: CatalogComponentDependencies is Java (storeFactory, resource manager, product
    // list factory).
    private val catalogComponentFactoryDependencies = CatalogComponentDependencies(
        catalogUseCase,
        contextScope,
        productListHolder
    )

    /**
     * Built eagerly during construction, at the end of the chain catalogStoreDependencies,
     * catalogUseCase, catalogComponentFactoryDependencies, so every field above must already be
     * initialized when this line runs.
     */
    val productListScreen = InstanceFactory.create(CatalogComponentFactory(catalogComponentFactoryDependencies))

    class InAppUpdaterProvider(
        val domainComponent: app.di.DelegatingAppComponent
    ) : Provider<InAppUpdater> {
        override fun get(): InAppUpdater {
            return domainComponent.getInAppUpdater().also { Preconditions.checkNotNullFromComponent(it) }
        }
    }

    /**
     * A single ImmediateInAppUpdaterProvider lives for the component's lifetime. Its three
     * arguments remain lazy providers, so the domain updater, the schedulers and applicationInfo
     * are read only when their get() is called.
     */
    val inAppUpdaterHolder = InstanceFactory.create(
        ImmediateInAppUpdaterProvider(
            inAppUpdater = InAppUpdaterProvider(domainComponent),
            scheduler = SchedulersProvider(coreComponent),
            applicationInfo = applicationInfoProvider
        )
    )

    /**
     * The factory object is created once, but each navigator it creates reads referralFeature
     * again and builds a new CommonDataSourceProvider. As a result, getCommonRepository() is
     * called once per navigator.
     */
    val sellerFlow = InstanceFactory.create(
        ReferralNavigator.ReferralNavigatorFactory { context, router ->
            ReferralNavigator(referralFeature.get(), CommonDataSourceProvider(domainComponent).get(), context, router)
        }
    )

    /**
     * Typed as Provider<AppRestartView> so that inject can call get() when it builds AppPresenter.
     */
    @Suppress("UNCHECKED_CAST")
    val retailPresentationHolder: Provider<AppRestartView> = DoubleCheck.provider(
        AppProvider(module, contextProvider)
    ) as Provider<AppRestartView>

    /**
     * Every read of tracker builds a new SessionTimeoutTracker over the session's stored time.
     */
    val addressChooser = InstanceFactory.create<SessionTimeoutTracker.TrackerProvider>(
        object : SessionTimeoutTracker.TrackerProvider {
            override val tracker: SessionTimeoutTracker
                get() = SessionTimeoutTracker(serviceProvider.get())
        }
    )

    /**
     * The catalog screen factory, held once in productListScreen.
     */
    override fun catalogComponent(): CatalogComponent.Factory {
        return productListScreen.get()
    }

    /**
     * router, permissions and analytics cache nothing: each access reads parentComponent again and
     * checks the result for null. permissions calls permissionsManager() on every access.
     */
    override val router: ResolvableResultHandler
        get() = parentComponent.navigationHolder.also { Preconditions.checkNotNullFromComponent(it) }

    override val permissions: UiAwarePermissions
        get() = parentComponent.permissionsManager().also { Preconditions.checkNotNullFromComponent(it) }

    override val analytics: FeatureHolder
        get() = parentComponent.featureHolder.also { Preconditions.checkNotNullFromComponent(it) }

    /**
     * Returns domainComponent.getAnalytics() directly, without Preconditions.checkNotNullFromComponent.
     */
    override val settingsStorage: EventSink
        get() = domainComponent.getAnalytics()

    /**
     * Always returns the same TrackerProvider object. A new tracker is created only when its
     * tracker property is read.
     */
    override val addressSelection: SessionTimeoutTracker.TrackerProvider
        get() = addressChooser.get()

    /**
     * Returns the one ImmediateInAppUpdaterProvider held by inAppUpdaterHolder.
     */
    override val inAppUpdater: ImmediateInAppUpdater.Provider
        get() = inAppUpdaterHolder.get()

    /**
     * Each access creates a new EmployeeNavEntryNavigator around the single factory held in
     * sellerFlow.
     */
    override val feedback: EmployeeNavEntryNavigator
        get() = EmployeeNavEntryNavigator(
            actualEmployeeNavEntryNavigatorFactory = sellerFlow.get()
        )

    /**
     * Each access creates a new wrapper over a fresh getEmployeeAuth() read. inject reads it once,
     * so each presenter gets its own wrapper.
     */
    override val employeeAuth: EmployeeAuthWrapper
        get() = EmployeeAuthWrapper(
            authDataSource = domainComponent.getEmployeeAuth().also { Preconditions.checkNotNullFromComponent(it) }
        )

    /**
     * Builds AppPresenter and assigns it to app.presenter. Calling this again replaces the
     * presenter with a freshly built one. Fields such as employeeAuthDataSource,
     * deliveryDataSource and authDataSource are read again for each consumer instead of being
     * captured once, and most reads go through Preconditions.checkNotNullFromComponent.
     */
    override fun quickReviewActionHandler(): ActionHandler = QuickReviewActionHandler()

    /**
     * getEmployeeAuth() is read four times per call (three times directly and once through
     * employeeAuth), while getDeliveryDataSource() and getAuthRepository2() are each read twice.
     * view comes from the DoubleCheck-cached retailPresentationHolder, so every presenter built
     * here shares one AppRestartView.
     */
    override fun inject(app: EmployeeApp) {
        app.presenter = AppPresenter(
            rxSchedulers = coreComponent.schedulerProvider.also { Preconditions.checkNotNullFromComponent(it) },
            subscribeToEmployeeAuthExpired = EmployeeAuthCache(
                authDataSource = domainComponent.getEmployeeAuth().also { Preconditions.checkNotNullFromComponent(it) }
            ),
            subscribeToRoleForbidden = EmployeeAuthState(
                authDataSource = domainComponent.getEmployeeAuth().also { Preconditions.checkNotNullFromComponent(it) }
            ),
            isEmployeeAuthorized = employeeAuth,
            employeeLogout = EmployeeLogout(
                authDataSource = domainComponent.getEmployeeAuth().also { Preconditions.checkNotNullFromComponent(it) },
                deliveryDataSource = domainComponent.getDeliveryDataSource().also { Preconditions.checkNotNullFromComponent(it) },
                employeeDeviceRegistrationDataSource = domainComponent.getEmployeeRegistration().also { Preconditions.checkNotNullFromComponent(it) },
                erasePelnelinLogins = EmployeeDeliveryHolder(
                    deliveryDataSource = domainComponent.getDeliveryDataSource().also { Preconditions.checkNotNullFromComponent(it) }
                ),
                biometricDataSource = domainComponent.getShopClient().also { Preconditions.checkNotNullFromComponent(it) }
            ),
            isAuthorizedCustomer = AuthStateObservable(
                authDataSource = domainComponent.getAuthRepository2().also { Preconditions.checkNotNullFromComponent(it) }
            ),
            logoutCustomer = CustomerLogout(
                schedulerProvider = coreComponent.rxHolder.also { Preconditions.checkNotNullFromComponent(it) },
                commonDataSource = domainComponent.getCommonRepository().also { Preconditions.checkNotNullFromComponent(it) },
                authDataSource = domainComponent.getAuthRepository2().also { Preconditions.checkNotNullFromComponent(it) },
                cartDataSource = domainComponent.getCartRepository().also { Preconditions.checkNotNullFromComponent(it) },
                catalogDataSource = domainComponent.getCatalogRepository().also { Preconditions.checkNotNullFromComponent(it) },
                deviceRegistrationDataSource = domainComponent.getRegistrationRepository().also { Preconditions.checkNotNullFromComponent(it) },
                checkDataSource = domainComponent.getCheckRepository().also { Preconditions.checkNotNullFromComponent(it) },
                profileDataSource = domainComponent.getProfileRepository().also { Preconditions.checkNotNullFromComponent(it) }
            ),
            navigationNotificator = TabRouterHolder.router.also {
                // tabRouter comes from TabRouterHolder, not from any constructor component.
                // Preconditions.checkNotNull receives it together with the non-null @Provides message.
                Preconditions.checkNotNull(it, "Cannot return null from a non-@Nullable @Provides method")
            },
            view = retailPresentationHolder.get()
        )
    }

    /**
     * Declared after every field, so it runs only once all initializers have finished. Each new
     * AppComponentImpl overwrites the instance registered by the previous one.
     */
    init {
        // The catalog screens find their component factory through this holder (catalogComponent).
        CatalogComponentProvider.CatalogComponentHolder.instance = this
    }
}
