/*
 * Builds this scope's dependency graph on top of a parent ApplicationComponent. The constructor
 * creates all factories and providers at once, mixing providers read from the parent with new ones
 * made from the RootContext, the AppModule and the values passed in, and stores each in a public
 * final field. Many factories take earlier fields as arguments, so the assignments must stay in
 * dependency order. Fifteen factories are then registered in a ProviderMap keyed by the class each
 * builds, and fifteen view-model providers are each built over that one map.
 */
package app.di10;

import payment.CartDeps;
import payment.CatalogPresenterDeps;
import payment.CheckoutDeps;
import payment.CheckoutPresenterDeps;
import payment.CouponDeps;
import payment.FavoritesDeps;
import payment.NotificationDeps;
import payment.OrderDeps;
import payment.PaymentLogic;
import payment.ProductDeps;
import app.payment2.ResendTimerViewModel;
import payment.SettingsDeps;
import payment.UserDataDeps;
import payment.WishlistDeps;

import ru.dalvoza.data.auth.ProviderFactory;
import ru.dalvoza.data.common.CommonSwitchingFactory;

/**
 * All state is set once in the constructor; every field is final and none is reassigned
 * afterwards.
 */
public final class AppComponent implements ComponentContract {
	
	/**
	 * Wraps RepositoryProvider(context, 3); factories that consume it, such as
	 * SpayComponentFactory and mode-0 PresenterFactory, read its value as a SessionStore, not as a
	 * context.
	 */
	public final injection.InternalProvider contextProvider;

	/**
	 * Built from the AppModule; it feeds AuthFactory and is the value mode-0 PresenterFactory
	 * reads as a SessionState.
	 */
	public final SPaySessionStateProvider timeoutConfig;

	public final ContentFactory authRepository;

	/**
	 * Wraps SPayViewModelFactory; CartFactory, OrderFactory, UserDataFactory and
	 * SpayComponentFactory read its value as a ResultListener.
	 */
	public final injection.InternalProvider sessionProvider;

	public final ListenerFactory cacheFactory;

	public final OrderHandlerFactory clientProvider;

	public final ServiceProvider tokenStore;

	public final RepositoryProviderFactory userStore;

	public final DataProvider storage;

	public final ShopFactory cartRepository;

	public final SwitchingFactory orderFactory;

	public final SPayProviderFactory deliveryFactory;

	public final ResultFactory addressFactory;

	public final OrderRepositoryFactory navigation;

	public final ResultFactory paymentFactory;

	public final SessionFactory shipmentFactory;

	public final CheckoutFactory checkoutFactory;

	public final StateFactory stateFactory;

	public final injection.InternalProvider localeProvider;

	public final SpayComponentFactory spayComponent;

	public final SheetFactory profileFactory;

	public final OrderFactory orderDetailsFactory;

	public final UserDataFactory userDataFactory;

	public final ProfileFactory productFactory;

	public final CartFactory cartItemFactory;

	public final CatalogFactory catalogFactory;

	public final FavoriteFactory favoriteFactory;

	public final WishlistFactory wishlistFactory;

	public final SheetFactory settingsFactory;

	public final SearchFactory searchFactory;

	public final PaymentTokenDeliveryFactory deliveryPresenterFactory;

	public final PresenterFactory addressPresenterFactory;

	public final CouponFactory couponFactory;

	public final NotificationFactory notificationFactory;

	/**
	 * Holds the fifteen class-to-factory entries registered at the end of the constructor, and is
	 * the only argument, besides a 0, of each view-model provider.
	 */
	public final injection.ProviderMap providerMap;

	/**
	 * This field and the fourteen view-model provider fields after it are built identically; they
	 * are separate provider instances over the same providerMap.
	 */
	public final injection.InternalProvider loginViewModelProvider;

	public final injection.InternalProvider cartViewModelProvider;

	public final injection.InternalProvider orderViewModelProvider;

	public final injection.InternalProvider profileViewModelProvider;

	public final injection.InternalProvider catalogViewModelProvider;

	public final injection.InternalProvider extraViewModelProvider;

	public final injection.InternalProvider favoritesViewModelProvider;

	public final injection.InternalProvider settingsViewModelProvider;

	public final injection.InternalProvider couponViewModelProvider;

	public final injection.InternalProvider notificationViewModelProvider;

	public final injection.InternalProvider productViewModelProvider;

	public final injection.InternalProvider checkoutViewModelProvider;

	public final injection.InternalProvider deliveryViewModelProvider;

	public final injection.InternalProvider paymentViewModelProvider;

	public final injection.InternalProvider otpViewModelProvider;
	
	/**
	 * The constructor's sessionState argument, which is also handed to CommonSwitchingFactory with
	 * 3.
	 */
	public final androidx.compose.runtime.s0_2 composeState;
	
	public final ApplicationComponent parent;
	
	/**
	 * The constructor's deps argument, which is also passed to CheckoutParamsFactory.
	 */
	public final unit.UnitHost resources;

    /**
     * state is used three times (timeoutConfig, ConfigProviderFactory and the second
     * SwitchingFactory), sessionState twice, and logger only by WishlistHandlerFactory.
     */
    public AppComponent(ApplicationComponent parent, unit.UnitHost deps, root.RootContext context, androidx.compose.runtime.s0_2 sessionState, app.AppModule state, androidx.compose.runtime.s0_2 logger) {

        this.parent = parent;
        this.composeState = sessionState;
        this.resources = deps;

        // contextProvider is assigned first because SPayViewModelFactory needs it a few lines
        // down, and sessionProvider is built from that factory.
        RepositoryProvider contextRepo = new RepositoryProvider(context, 3);
        this.contextProvider = injection.Providers.provide(new injection.DelegatingProvider(contextRepo));
        this.timeoutConfig = new SPaySessionStateProvider(state);

        injection.ScopeRegistry registry = parent.scopeRegistry;

        ProviderFactory auth = parent.authProviderFactory;

        AuthHelper config = parent.authHelper;

        // AuthFactory takes timeoutConfig, so timeoutConfig must already be assigned.
        AuthFactory authFactory = new AuthFactory(context, registry, auth, config, this.timeoutConfig);

        // okClient here and orderUseCase further down both read parent.dataContractProvider; the
        // factories below treat that provider's value as the SPayDataContract.
        injection.InternalProvider okClient = parent.dataContractProvider;

        // prefs, clientPrefs and favoritePrefs all read the same parent field, prefsProvider.
        injection.InternalProvider prefs = parent.prefsProvider;

        RetrofitServiceFactory apiFactory = parent.retrofitServiceFactory;

        ProductViewFactory fragmentHost = parent.productViewFactory;

        this.authRepository = new ContentFactory(context, authFactory, okClient, prefs, apiFactory, fragmentHost);

        SPayViewModelFactory spayFactory = new SPayViewModelFactory(context, this.contextProvider, okClient, prefs);

        // sessionProvider must be set before the many factories below that take it;
        // ContentFactory, assigned to authRepository just before, is built without it.
        this.sessionProvider = injection.Providers.provide(new injection.DelegatingProvider(spayFactory));
        ContentFactory authRepo = this.authRepository;

        // settings is parent.paymentStateProvider; OrderFactory, UserDataFactory and
        // SpayComponentFactory take it as their PaymentState source.
        injection.InternalProvider settings = parent.paymentStateProvider;

        injection.InternalProvider storageProvider = parent.storageProvider;


        this.cacheFactory = new ListenerFactory(context, authRepo, this.sessionProvider, settings, storageProvider);

        // role and, later, authHandlers both read parent.authHandlerProvider, the source the
        // factories read as AuthHandler.
        injection.InternalProvider role = parent.authHandlerProvider;

        injection.InternalProvider clientPrefs = parent.prefsProvider;

        this.clientProvider = new OrderHandlerFactory(context, authRepo, this.sessionProvider, settings, role, clientPrefs);

        this.tokenStore = new ServiceProvider(context, authRepo, this.sessionProvider);

        this.userStore = new RepositoryProviderFactory(context, authRepo, this.sessionProvider);

        this.storage = new SPayDataProvider(context, authRepo, this.sessionProvider, 1);

        // The parent's DeliveryFactory serves ShopFactory and the first SwitchingFactory; a
        // separate DeliveryFactory is built locally further down for SpayComponentFactory.
        DeliveryFactory deliveryDeps = parent.deliveryFactory;

        this.cartRepository = new ShopFactory(context, deliveryDeps, this.contextProvider, this.sessionProvider, clientPrefs);

        this.orderFactory = new SwitchingFactory(context, deliveryDeps, 0);

        injection.InternalProvider orderUseCase = parent.dataContractProvider;

        this.deliveryFactory = new SPayProviderFactory(context, orderUseCase);

        // ResultFactory is built twice with different argument lists. addressFactory is the one
        // without the context, while paymentFactory, built two lines later, is the one
        // SessionFactory and PaymentResultFactory depend on.
        this.addressFactory = new ResultFactory(authRepo, this.contextProvider, this.sessionProvider, orderUseCase);

        this.navigation = new OrderRepositoryFactory(context, authRepo, orderUseCase, this.sessionProvider);

        this.paymentFactory = new ResultFactory(context, authRepo, orderUseCase, this.sessionProvider);

        OrderSourceFactory orderSource = new OrderSourceFactory(authRepo, orderUseCase);

        // SessionFactory takes navigation and paymentFactory, so both must be assigned first, and
        // checkoutFactory needs this field in turn.
        this.shipmentFactory = new SessionFactory(this.navigation, this.paymentFactory, orderSource, orderUseCase, this.contextProvider);

        this.checkoutFactory = new CheckoutFactory(context, authRepo, orderUseCase, this.contextProvider, this.shipmentFactory);

        this.stateFactory = new StateFactory(orderUseCase);

        // The logger argument ends up here; the wrapped result becomes localeProvider, which
        // SpayComponentFactory reads as its WishlistHandler source and PaymentMethodFactory also
        // takes.
        WishlistHandlerFactory wishlistHandlerFactory = new WishlistHandlerFactory(logger, this.contextProvider);

        this.localeProvider = injection.Providers.provide(new injection.DelegatingProvider(wishlistHandlerFactory));

        DeliveryFactory deliveryDepsFactory = new DeliveryFactory(context, authRepo, this.sessionProvider, 0);

        ShipmentFactory shipmentDepsFactory = new ShipmentFactory(context, authRepo, this.sessionProvider);

        injection.InternalProvider authHandlers = parent.authHandlerProvider;

        // Arguments are positional and fill slots named differently from these fields. Every field
        // passed here must already be assigned, which is why this call comes after shipmentFactory
        // and localeProvider.
        this.spayComponent = new SpayComponentFactory(this.contextProvider, orderUseCase, this.cacheFactory,
        		this.clientProvider, this.tokenStore, this.userStore, this.storage, this.cartRepository,
        		this.orderFactory, this.deliveryFactory, this.addressFactory, this.checkoutFactory,
        		this.stateFactory, this.shipmentFactory, settings, this.localeProvider,
        		this.sessionProvider, deliveryDepsFactory, shipmentDepsFactory, authHandlers);

        // The parent's action reporter provider is the first argument of most screen factories
        // below; the factories shown here cast its value to their reporter type.
        RepositoryProvider reporterProvider = parent.actionReporterProvider;

        // SheetFactory is built twice: this one with trailing 0, and settingsFactory with 1 and
        // the context and session providers in swapped positions. They are registered under
        // CheckoutDeps and SettingsDeps respectively.
        this.profileFactory = new SheetFactory(reporterProvider, orderUseCase, this.sessionProvider, this.contextProvider, 0);

        TransactionFactory transactions = parent.transactionFactory;

        // transactionProvider fills OrderFactory's PaymentInteractorFactory slot and is used
        // nowhere else.
        SwitchingProvider transactionProvider = new SwitchingProvider(transactions, orderUseCase, 0);

        this.orderDetailsFactory = new OrderFactory(reporterProvider, orderUseCase, this.contextProvider, this.sessionProvider, settings, transactionProvider);

        this.userDataFactory = new UserDataFactory(reporterProvider, orderUseCase, settings, this.contextProvider, this.sessionProvider, authHandlers);

        this.productFactory = new ProfileFactory(reporterProvider, orderUseCase, this.contextProvider, this.sessionProvider);

        this.cartItemFactory = new CartFactory(reporterProvider, orderUseCase, this.sessionProvider);

        injection.InternalProvider favoritePrefs = parent.prefsProvider;

        this.favoriteFactory = new FavoriteFactory(favoritePrefs, orderUseCase, this.contextProvider, this.sessionProvider);

        this.catalogFactory = new CatalogFactory(reporterProvider, orderUseCase, this.sessionProvider, this.contextProvider);

        this.wishlistFactory = new WishlistFactory(reporterProvider, orderUseCase, this.sessionProvider);

        SheetFactory settingsFactory = new SheetFactory(reporterProvider, orderUseCase, this.contextProvider, this.sessionProvider, 1);
        this.settingsFactory = settingsFactory;

        this.searchFactory = new SearchFactory(reporterProvider, orderUseCase, this.stateFactory, this.sessionProvider, 0);

        // From here to deliveryPresenterFactory, each local is used only to build that factory or
        // one of its arguments, except loaders, which addressPresenterFactory also takes.
        CheckoutParamsFactory checkoutParams = new CheckoutParamsFactory(deps, orderUseCase, this.contextProvider, settings, authHandlers);

        // A new RetrofitServiceFactory over authRepo, distinct from the parent's apiFactory that
        // ContentFactory received.
        RetrofitServiceFactory contentServices = new RetrofitServiceFactory(authRepo, 0);

        PaymentResultFactory paymentResults = new PaymentResultFactory(this.navigation, this.paymentFactory, this.sessionProvider, orderUseCase, contentServices);

        CommonSwitchingFactory commonFactory = new CommonSwitchingFactory(sessionState, 3);

        PaymentMethodFactory paymentMethods = new PaymentMethodFactory(orderUseCase, reporterProvider, this.localeProvider, authHandlers, commonFactory);

        TokenFactory tokens = new TokenFactory(authHandlers, favoritePrefs, 0);

        SPayProviderFactory loaders = new SPayProviderFactory(authRepo, this.sessionProvider, 0);

        // stateRegistry is the same parent.scopeRegistry that AuthFactory received as registry.
        injection.ScopeRegistry stateRegistry = parent.scopeRegistry;

        ConfigProviderFactory configs = new ConfigProviderFactory(state, stateRegistry);

        // The same SwitchingFactory class as orderFactory, but built from the AppModule and scope
        // registry with trailing 1; orderFactory itself is also passed to
        // deliveryPresenterFactory.
        SwitchingFactory stateSwitch = new SwitchingFactory(state, stateRegistry, 1);

        this.deliveryPresenterFactory = new PaymentTokenDeliveryFactory(this.contextProvider, orderUseCase, this.sessionProvider, favoritePrefs, checkoutParams, authHandlers, paymentResults, paymentMethods, tokens, loaders, configs, stateSwitch, this.orderFactory);

        UserDataRefFactory userDataRefs = new UserDataRefFactory(authRepo, this.sessionProvider, 0);

        // Mode 0 makes PresenterFactory build PaymentLogic, matching its map key below. By its
        // casts, sessionProvider arrives as the ResultListener, contextProvider as the
        // SessionStore, userDataRefs as UserDataRef, loaders as SPayLoader and timeoutConfig as
        // SessionState.
        this.addressPresenterFactory = new PresenterFactory(reporterProvider, orderUseCase, this.sessionProvider, this.contextProvider, userDataRefs, loaders, this.timeoutConfig, 0);

        injection.InternalProvider couponStorage = parent.storageProvider;

        this.couponFactory = new CouponFactory(reporterProvider, orderUseCase, this.sessionProvider, this.contextProvider, authHandlers, couponStorage);

        this.notificationFactory = new NotificationFactory(reporterProvider, orderUseCase, this.sessionProvider, this.contextProvider);

        // Maps each dependency class to the factory that builds it.
        injection.ProviderMap.Builder builder = new injection.ProviderMap.Builder<>();
        // Where the factory code is shown, keys pair with the factory whose get() yields that
        // class: CartFactory builds CartDeps, OrderFactory OrderDeps, UserDataFactory
        // UserDataDeps, and mode-0 PresenterFactory PaymentLogic. The first key is exactly the
        // type SpayComponentFactory.get() constructs.
        builder.put(spay.sdk.a_2.class, this.spayComponent);
        builder.put(CheckoutDeps.class, this.profileFactory);
        builder.put(OrderDeps.class, this.orderDetailsFactory);
        builder.put(UserDataDeps.class, this.userDataFactory);
        builder.put(ProductDeps.class, this.productFactory);
        builder.put(CartDeps.class, this.cartItemFactory);
        builder.put(FavoritesDeps.class, this.favoriteFactory);
        builder.put(CatalogPresenterDeps.class, this.catalogFactory);
        builder.put(WishlistDeps.class, this.wishlistFactory);
        builder.put(SettingsDeps.class, this.settingsFactory);
        builder.put(ResendTimerViewModel.class, this.searchFactory);
        builder.put(CheckoutPresenterDeps.class, this.deliveryPresenterFactory);
        builder.put(PaymentLogic.class, this.addressPresenterFactory);
        builder.put(CouponDeps.class, this.couponFactory);
        builder.put(NotificationDeps.class, this.notificationFactory);

        // Must precede the view-model providers, which read this.providerMap; assigning it later
        // would hand them null.
        this.providerMap = new injection.ProviderMap<>(builder.map);

        // Each of the fifteen view-model providers wraps its own ViewModelProviderFactory over the
        // same map with 0, so they differ only as instances.
        injection.InternalProvider v = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.loginViewModelProvider = v;

        injection.InternalProvider v2 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.cartViewModelProvider = v2;

        injection.InternalProvider v3 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.orderViewModelProvider = v3;

        injection.InternalProvider v4 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.profileViewModelProvider = v4;

        injection.InternalProvider v5 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.catalogViewModelProvider = v5;

        injection.InternalProvider v6 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.extraViewModelProvider = v6;

        injection.InternalProvider v7 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.favoritesViewModelProvider = v7;

        injection.InternalProvider v8 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.settingsViewModelProvider = v8;

        injection.InternalProvider v9 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.couponViewModelProvider = v9;

        injection.InternalProvider v10 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.notificationViewModelProvider = v10;

        injection.InternalProvider v11 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.productViewModelProvider = v11;

        injection.InternalProvider v12 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.checkoutViewModelProvider = v12;

        injection.InternalProvider v13 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.deliveryViewModelProvider = v13;

        injection.InternalProvider v14 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.paymentViewModelProvider = v14;

        injection.InternalProvider v15 = injection.Providers.provide(new injection.DelegatingProvider(new ViewModelProviderFactory(this.providerMap, 0)));
        this.otpViewModelProvider = v15;
        
    }
}
