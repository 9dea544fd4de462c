/*
 * Reads twenty providers on each get(), one after another in field order, and passes the values
 * positionally to the spay.sdk.a_2 constructor. The generic types, not the field names, show what
 * each slot carries; AppComponent wires its contextProvider into the SessionStore slot and its
 * localeProvider into the WishlistHandler slot. Three constructor arguments are cast to raw
 * provider.Provider to fit the typed fields.
 */
package app.di10;

import app.payment2.AuthHandler;
import payment.CatalogDeps;
import payment.DeliveryDeps;
import payment.NotificationHandler;
import app.payment2.SPayDataContract;
import payment.SettingsHandler;
import payment.ShipmentDeps;

public final class SpayComponentFactory implements injection.Factory {
    public final provider.Provider<SessionStore> sessionProvider;
    public final provider.Provider<SPayDataContract> repositoryProvider;
    public final provider.Provider<ListenerCart> cartProvider;
    public final provider.Provider<OrderHandler> orderProvider;
    public final provider.Provider<SPayInteractor> invoiceProvider;
    public final provider.Provider<PaymentTokenUseCase> paymentProvider;
    public final provider.Provider<SPayInteractor> userProvider;
    public final provider.Provider<ProductHandler> productProvider;
    public final provider.Provider<CatalogDeps> catalogProvider;
    public final provider.Provider<SPayContractHolder> searchProvider;
    public final provider.Provider<FavoritesHandler> favoritesProvider;
    public final provider.Provider<SettingsHandler> settingsProvider;
    public final provider.Provider<CollectState> stateProvider;
    public final provider.Provider<NotificationHandler> notificationProvider;
    public final provider.Provider<PaymentState> couponProvider;
    public final provider.Provider<WishlistHandler> wishlistProvider;
    public final provider.Provider<ResultListener> tokenProvider;
    public final provider.Provider<DeliveryDeps> deliveryProvider;
    public final provider.Provider<ShipmentDeps> shipmentProvider;
    public final provider.Provider<AuthHandler> localeProvider;

	/**
	 * Arguments are positional, and most are concrete factory classes, so each slot accepts only
	 * the factory type AppComponent passes there. The invoice and user slots both hold
	 * SPayInteractor providers, sourced from ServiceProvider and SPayDataProvider respectively.
	 */
	public SpayComponentFactory(provider.Provider sessionProvider, injection.InternalProvider repositoryProvider, ListenerFactory cartProvider, OrderHandlerFactory orderProvider, ServiceProvider invoiceProvider, RepositoryProviderFactory paymentProvider, SPayDataProvider userProvider, ShopFactory productProvider, SwitchingFactory catalogProvider, SPayProviderFactory searchProvider, ResultFactory favoritesProvider, CheckoutFactory settingsProvider, StateFactory stateProvider, SessionFactory notificationProvider, injection.InternalProvider couponProvider, injection.InternalProvider wishlistProvider, provider.Provider tokenProvider, DeliveryFactory deliveryProvider, ShipmentFactory shipmentProvider, injection.InternalProvider localeProvider) {
        this.sessionProvider = sessionProvider;
        this.repositoryProvider = repositoryProvider;
        this.cartProvider = cartProvider;
        this.orderProvider = orderProvider;
        // The raw cast makes this assignment unchecked: a value of the wrong type would fail only
        // at the typed read in get().
        this.invoiceProvider = (provider.Provider) invoiceProvider;
        this.paymentProvider = paymentProvider;
        this.userProvider = (provider.Provider) userProvider;
        this.productProvider = productProvider;
        this.catalogProvider = catalogProvider;
        this.searchProvider = (provider.Provider) searchProvider;
        this.favoritesProvider = favoritesProvider;
        this.settingsProvider = settingsProvider;
        this.stateProvider = stateProvider;
        this.notificationProvider = notificationProvider;
        this.couponProvider = couponProvider;
        this.wishlistProvider = wishlistProvider;
        this.tokenProvider = tokenProvider;
        this.deliveryProvider = deliveryProvider;
        this.shipmentProvider = shipmentProvider;
        this.localeProvider = localeProvider;
    }

    @Override
	public final Object get() {
        // Each provider is called exactly once per get(), in this order, so their side effects
        // happen in this sequence, and one that throws stops construction before later providers
        // are read.
        SessionStore session = sessionProvider.get();
        SPayDataContract contract = repositoryProvider.get();
        ListenerCart cart = cartProvider.get();
        OrderHandler order = orderProvider.get();
        SPayInteractor invoice = invoiceProvider.get();
        PaymentTokenUseCase payment = paymentProvider.get();
        SPayInteractor user = userProvider.get();
        ProductHandler product = productProvider.get();
        CatalogDeps catalog = catalogProvider.get();
        SPayContractHolder search = searchProvider.get();
        FavoritesHandler favorites = favoritesProvider.get();
        SettingsHandler settings = settingsProvider.get();
        // StateFactory builds a new CollectState on every call, so each constructed object gets
        // its own CollectState.
        CollectState state = stateProvider.get();
        NotificationHandler notification = notificationProvider.get();
        PaymentState coupon = couponProvider.get();
        WishlistHandler wishlist = wishlistProvider.get();
        ResultListener token = tokenProvider.get();
        DeliveryDeps delivery = deliveryProvider.get();
        ShipmentDeps shipment = shipmentProvider.get();
        AuthHandler locale = localeProvider.get();
        // The argument order must match the constructor exactly; invoice and user share a type, so
        // swapping them would compile unnoticed.
        return new spay.sdk.a_2(session, contract, cart, order, invoice, payment, user, product, catalog, search, favorites, settings, state, notification, coupon, wishlist, token, delivery, shipment, locale);
	}
   
}
