package app.di5

import android.content.Context
import dagger.internal.Preconditions as s0_2
import app.ai.FeatureHolder
import appcore.ActionHandler
import ru.dalvoza.QuickReviewActionHandler
import app.analytics2.EventSink
import app.composition.CompositionScopeProvider
import core.CoreComponent
import core.HttpClient
import app.delivery2.LayoutHelper
import app.device.ProviderFactory2
import app.di4.AppProvider
import app.di9.AppServices
import appinfo.ApplicationInfo
import app.layout.AppModule
import app.longvalue.LongValueHolder
import app.referral2.EmployeeNavEntryNavigator
import app.referral2.EmployeeReferralNavigator
import app.referral2.ReferralNavigatorProvider
import app.session.SessionTimeoutTracker
import app.session.SessionTrackerProvider
import app.store.StoreFactory
import app.storefactory.StoreFactoryModule
import app.tabs.TabRouterHolder
import converter.gson.GsonConverter
import ru.dalvoza.ImmediateInAppUpdaterProvider
import ru.dalvoza.ImmediateInAppUpdater
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactoryDependencies
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.RequestSettings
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
import ru.dalvoza.domain.catalog.CatalogRepository
import ru.dalvoza.domain.catalog.CheckIfProductsFavoriteFactory
import ru.dalvoza.domain.catalog.FavoritesCacheFactory
import ru.dalvoza.domain.catalog.GetFavoriteProducts
import ru.dalvoza.domain.catalog.GetProducts
import ru.dalvoza.domain.catalog.RemoveFavoriteProduct
import ru.dalvoza.domain.catalog.SubscribeToFavoriteChanges
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.check.CheckUseCaseFactory
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolder
import ru.dalvoza.domain.profile.ProfileRepository
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.feature.catalog.product.list.ProductListDelegateFactory
import ru.dalvoza.feature.catalog.product.list.ProductListProvider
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
import ru.pridano.design.compose.designsystem.card.BaseItemCardStateFactory
import ru.pridano.design.compose.designsystem.card.ResourceManager
import dagger.internal.DoubleCheck as b_2
import dagger.internal.InstanceFactory as d_2
import dagger.internal.Provider as g_2
import dagger.internal.Providers.asDaggerProvider as h_2

/**
 * Builds the graph from four sources: module, coreComponent, domainComponent and parentComponent.
 * Property initializers run top to bottom, so every value must stay declared above its first use.
 */
class AppComponentImpl(
    val module: AppModule,
    layoutHelper: LayoutHelper,
    compositionScopeProvider: CompositionScopeProvider,
    val coreComponent: CoreComponent,
    val domainComponent: app.di.AppComponent,
    val parentComponent: AppServices
) : AppComponent {

    /**
     * Every nested provider class reads its field on each get() call, not at construction.
     * Building this component therefore touches no coreComponent or domainComponent field, and
     * each read value goes through s0_2.e before it is returned.
     */
    class ApplicationInfoProvider(
        val coreComponent: CoreComponent
    ) : g_2<ApplicationInfo> {
        override fun get(): ApplicationInfo {
            return coreComponent.applicationInfo.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val applicationInfoProvider: ApplicationInfoProvider = ApplicationInfoProvider(coreComponent)

    /**
     * Passed to both catalogStoreDependencies and productListStoreFactory, so the catalog store
     * and the product-list store draw on the same StoreFactory source.
     */
    val storeFactory: g_2<StoreFactory> = b_2.provider(
        StoreFactoryModule.provideStoreFactory(
            layoutHelper = layoutHelper,
            applicationInfo = applicationInfoProvider
        )
    )

    class CatalogDataSourceProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<CatalogDataSource> {
        override fun get(): CatalogDataSource {
            return domainComponent.catalogDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }
    val catalogDataSource = CatalogDataSourceProvider(domainComponent)

    /**
     * Receives the CatalogDataSourceProvider itself rather than a resolved CatalogDataSource.
     */
    val catalogRepository = CatalogRepository(catalogDataSource)

    class RxSchedulersProvider(
        val coreComponent: CoreComponent
    ) : g_2<RxHolder> {
        override fun get(): RxHolder {
            return coreComponent.rxHolder.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val rxSchedulers = RxSchedulersProvider(coreComponent)

    /**
     * Supplies coreComponent.httpClient. It is created inline for GetWebHostFactory and not kept
     * as a property.
     */
    class ReferralConfigProvider(
        val coreComponent: CoreComponent
    ) : g_2<HttpClient> {
        override fun get(): HttpClient {
            return coreComponent.httpClient.also { s0_2.checkNotNullFromComponent(it) }
        }
    }
    /**
     * This one referralFeature is shared: catalogStoreDependencies uses it as getWebHost, and the
     * GsonConverter in sellerFlow uses it as getHost.
     */
    val referralFeature = ReferralLinkFactoryProvider.create(
        GetWebHostFactory.create(
            rxSchedulers = rxSchedulers,
            httpClient = ReferralConfigProvider(coreComponent)
        )
    )

    /**
     * Returns authRepository typed as Any? and skips s0_2.e, unlike the other providers. Whatever
     * consumes currentCompany (catalog and product-list stores) must accept null.
     */
    class CompanyProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<Any?> {
        override fun get(): Any? {
            return domainComponent.authRepository
        }
    }

    val companyProvider = CompanyProvider(domainComponent)

    private val catalogStoreDependencies = CatalogStoreDependencies(
        storeFactory = storeFactory,
        dataSource = catalogDataSource,
        repository = catalogRepository,
        getWebHost = referralFeature,
        applicationInfo = applicationInfoProvider,
        currentCompany = companyProvider
    )

    val catalogUseCase = d_2.create(CatalogStoreFactoryProvider(catalogStoreDependencies))

    class ServiceProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<LongValueHolder> {
        override fun get(): LongValueHolder {
            return domainComponent.longValueHolder.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    class AuthDataSourceProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<AuthDataSource> {

        override fun get(): AuthDataSource {
            return domainComponent.authDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    class CartDataSourceProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<CartDataSource> {
        override fun get(): CartDataSource {
            return domainComponent.cartDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    class SchedulersProvider(
        val coreComponent: CoreComponent
    ) : g_2<SchedulerProvider> {
        override fun get(): SchedulerProvider {
            return coreComponent.schedulerProvider.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    private val serviceProvider = ServiceProvider(domainComponent)

    class ContextProvider(
        val coreComponent: CoreComponent
    ) : g_2<Context> {

        override fun get(): Context {
            return coreComponent.context.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val contextProvider = ContextProvider(coreComponent)

    val contextScope = ProviderFactory2(contextProvider, 4)

    val baseItemCardStateFactory = BaseItemCardStateFactory(
        resourceManager = ResourceManager(
            context = contextProvider
        ),
        applicationInfo = applicationInfoProvider,
    )

    class ProfileProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<ProfileRepository> {
        override fun get(): ProfileRepository {
            return domainComponent.profileRepository.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val authDataSource = AuthDataSourceProvider(domainComponent)

    /**
     * GetFavoriteProducts shares the same authDataSource and catalogDataSource providers as
     * GetProducts.
     */
    val getProducts = GetProducts(catalogDataSource, GetFavoriteProducts(authDataSource, catalogDataSource))

    class CheckProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<CheckDataSource> {

        override fun get(): CheckDataSource {
            return domainComponent.checkDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    class CommonDataSourceProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<CommonDataSource> {
        override fun get(): CommonDataSource {
            return domainComponent.commonDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val checkProvider = CheckProvider(domainComponent)

    val cartDataSource = CartDataSourceProvider(domainComponent)

    val requestSettings = RequestSettings(authDataSource, applicationInfoProvider)

    /**
     * The favourites cache also needs the profile repository. It reads it through a
     * ProfileProvider created only for this call.
     */
    val checkIfProductsFavorite = CheckIfProductsFavoriteFactory.create(
        catalogDataSource = catalogDataSource,
        authDataSource = authDataSource,
        favoritesCache = FavoritesCacheFactory.provideFavoritesCache(
            authDataSource = authDataSource,
            profileRepository = ProfileProvider(domainComponent),
            catalogDataSource = catalogDataSource,
        ),
    )

    val subscribeToFavoriteChanges = SubscribeToFavoriteChanges.create(catalogDataSource)

    val addFavoriteProduct = AddFavoriteProduct.create(
        authDataSource = authDataSource,
        catalogDataSource = catalogDataSource,
    )

    val removeFavoriteProduct = RemoveFavoriteProduct.create(
        authDataSource = authDataSource,
        catalogDataSource = catalogDataSource,
    )

    /**
     * Wraps cartDataSource with auth and schedulers. The add-to-cart use case receives it twice:
     * as productsRepository and as productRepository inside CartDependenciesProvider.
     */
    val cartRepository = AuthCartDataProvider.create(
        schedulerProvider = rxSchedulers,
        authDataSource = authDataSource,
        cartRepository = cartDataSource,
    )

    class EmployeeProfileProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<ProfileDataSource> {

        override fun get(): ProfileDataSource {
            return domainComponent.employeeProfileDataSource.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    val employeeProfileProvider = EmployeeProfileProvider(domainComponent)

    /**
     * checkProvider reaches the cart dependencies twice, once directly as checkDataSource and once
     * through CheckUseCaseFactory.
     */
    val addProductToCartApplicationAware = AddProductToCartUseCaseProvider.create(
        scheduler = rxSchedulers,
        applicationInfo = applicationInfoProvider,
        productsRepository = cartRepository,
        dependencies = CartDependenciesProvider.create(
            scheduler = rxSchedulers,
            employeeProfileDataSource = employeeProfileProvider,
            checkUseCase = CheckUseCaseFactory.create(checkProvider),
            productRepository = cartRepository,
            checkDataSource = checkProvider,
        ),
    )

    val getCartProducts = GetCartProductsFactory(
        authDataSource, cartDataSource
    )

    /**
     * Receives both the authenticated and the retail cart-products use cases together with
     * application info. Both use cases read the same cartDataSource provider.
     */
    private val getCartProductsApplicationAware = CartProductsSourceFactory(
        applicationInfo = applicationInfoProvider,
        authenticatedGetCartProductsUseCase = getCartProducts,
        retailGetCartProductsUseCase = RetailCartProductsFactory(cartDataSource),
    )

    /**
     * Arguments are positional, so their order must match ProductListStoreFactory's parameter
     * list. Swapping two arguments of the same type would still compile.
     */
    private val productListStoreFactory = ProductListStoreFactory(
        storeFactory, addFavoriteProduct, removeFavoriteProduct, getProducts,
        requestSettings, cartDataSource, companyProvider, checkIfProductsFavorite,
        subscribeToFavoriteChanges, addProductToCartApplicationAware, getCartProductsApplicationAware
    )

    private val productListDelegateFactory = ProductListDelegateFactory(
        baseItemCardStateFactory,
        productListStoreFactory
    )

    private val productListProvider = d_2.create(ProductListProvider(productListDelegateFactory))

    private val productListHolder = h_2(productListProvider)

    private val catalogComponentFactoryDependencies = CatalogComponentDependencies(
        getCatalogUseCase = catalogUseCase,
        contextScope = contextScope,
        productListDelegateHolder = productListHolder
    )

    val productListScreen = d_2.create(CatalogComponentFactory(catalogComponentFactoryDependencies))

    class InAppUpdaterProvider(
        val domainComponent: app.di.AppComponent
    ) : g_2<InAppUpdater> {
        override fun get(): InAppUpdater {
            return domainComponent.inAppUpdater.also { s0_2.checkNotNullFromComponent(it) }
        }
    }

    /**
     * The in-app update use case gets its own SchedulersProvider and InAppUpdaterProvider
     * instances, which no other entry in this graph shares.
     */
    val inAppUpdaterHolder = d_2.create(
        ImmediateInAppUpdaterProvider(
            inAppUpdater = InAppUpdaterProvider(domainComponent),
            scheduler = SchedulersProvider(coreComponent),
            applicationInfo = applicationInfoProvider
        )
    )

    val sellerFlow = d_2.create(
        ReferralNavigatorProvider(
            redirector = GsonConverter(
                getHost = referralFeature,
                currentCompany = CommonDataSourceProvider(domainComponent)
            )
        )
    )

    /**
     * Typed as g_2<AppRestartView> so that inject can call get() when it builds AppPresenter.
     */
    val retailPresentationHolder: g_2<AppRestartView> = b_2.provider(
        AppProvider(
            compositionScopeProvider = compositionScopeProvider,
            context = contextProvider,
        )
    )

    val addressChooser = d_2.create(
        SessionTrackerProvider(
            AddressFactoryDependencies(
                longValueAccess = serviceProvider
            )
        )
    )

    /**
     * The as cast throws ClassCastException if the held value is not a CatalogComponent.Factory.
     * The same holds for the casts in addressSelection, inAppUpdater and feedback.
     */
    override fun catalogComponent(): CatalogComponent.Factory {
        return productListScreen.a as CatalogComponent.Factory
    }

    override val router: ResolvableResultHandler
        get() = parentComponent.navigationHolder.also { s0_2.checkNotNullFromComponent(it) }

    override val permissions: UiAwarePermissions
        get() = parentComponent.permissionsManager.also { s0_2.checkNotNullFromComponent(it) }

    override val analytics: FeatureHolder
        get() = parentComponent.featureHolder.also { s0_2.checkNotNullFromComponent(it) }

    /**
     * Returns domainComponent.analytics directly, without s0_2.e. inject passes this same field to
     * CustomerLogout as eventSink.
     */
    override val settingsStorage: EventSink
        get() = domainComponent.analytics

    override val addressSelection: SessionTimeoutTracker.TrackerProvider
        get() = addressChooser.a as SessionTimeoutTracker.TrackerProvider

    override val inAppUpdater: ImmediateInAppUpdater.Provider
        get() = inAppUpdaterHolder.get()

    /**
     * Every read builds a new navigator. A caller that needs one stable instance must keep the
     * result.
     */
    override val feedback: EmployeeNavEntryNavigator
        get() = EmployeeNavEntryNavigator(
            employeeReferralNavigatorProvider = sellerFlow.a as EmployeeReferralNavigator.Factory
        )

    /**
     * Every read builds a new wrapper around employeeAuthDataSource, so the presenter built in
     * inject holds its own instance, separate from other readers'.
     */
    override val employeeAuth: EmployeeAuthWrapper
        get() = EmployeeAuthWrapper(
            authDataSource = domainComponent.employeeAuthDataSource.also { s0_2.checkNotNullFromComponent(it) }
        )

    /**
     * Builds AppPresenter and assigns it to app.presenter. Calling this again replaces the
     * presenter with a freshly built one. Fields such as employeeAuthDataSource,
     * deliveryDataSource and authDataSource are read again for each consumer instead of being
     * captured once, and most reads go through s0_2.e.
     */
    override fun quickReviewActionHandler(): ActionHandler = QuickReviewActionHandler()

    override fun inject(app: EmployeeApp) {
        app.presenter = AppPresenter(
            schedulerProvider = coreComponent.schedulerProvider.also { s0_2.checkNotNullFromComponent(it) },
            employeeAuthCache = EmployeeAuthCache(
                employeeAuthDataSource = domainComponent.employeeAuthDataSource.also { s0_2.checkNotNullFromComponent(it) }
            ),
            employeeAuthState = EmployeeAuthState(
                employeeAuthDataSource = domainComponent.employeeAuthDataSource.also { s0_2.checkNotNullFromComponent(it) }
            ),
            employeeAuth = employeeAuth,
            employeeLogout = EmployeeLogout(
                employeeAuthDataSource = domainComponent.employeeAuthDataSource.also { s0_2.checkNotNullFromComponent(it) },
                deliveryDataSource = domainComponent.deliveryDataSource.also { s0_2.checkNotNullFromComponent(it) },
                deviceRegistrationDataSource = domainComponent.employeeDeviceRegistrationDataSource.also { s0_2.checkNotNullFromComponent(it) },
                employeeDeliveryHolder = EmployeeDeliveryHolder(
                    deliveryDataSource = domainComponent.deliveryDataSource.also { s0_2.checkNotNullFromComponent(it) }
                ),
                biometricDataSource = domainComponent.biometricDataSource.also { s0_2.checkNotNullFromComponent(it) }
            ),
            authStateObservable = AuthStateObservable(
                authDataSource = domainComponent.authDataSource.also { s0_2.checkNotNullFromComponent(it) }
            ),
            customerLogout = CustomerLogout(
                schedulerProvider = coreComponent.rxHolder.also { s0_2.checkNotNullFromComponent(it) },
                commonDataSource = domainComponent.commonDataSource.also { s0_2.checkNotNullFromComponent(it) },
                authDataSource = domainComponent.authDataSource.also { s0_2.checkNotNullFromComponent(it) },
                cartDataSource = domainComponent.cartDataSource.also { s0_2.checkNotNullFromComponent(it) },
                catalogDataSource = domainComponent.catalogDataSource.also { s0_2.checkNotNullFromComponent(it) },
                deviceRegistrationDataSource = domainComponent.deviceRegistrationDataSource.also { s0_2.checkNotNullFromComponent(it) },
                checkDataSource = domainComponent.checkDataSource.also { s0_2.checkNotNullFromComponent(it) },
                profileDataSource = domainComponent.profileRepository.also { s0_2.checkNotNullFromComponent(it) }
            ),
            tabRouter = TabRouterHolder.tabRouter.also {
                // tabRouter comes from TabRouterHolder, not from any constructor component. s0_2.d
                // receives it together with the non-null @Provides message.
                s0_2.checkNotNull(it, "Cannot return null from a non-@Nullable @Provides method")
            },
            appRestartView = retailPresentationHolder.get()
        )
    }

}
