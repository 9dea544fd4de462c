package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

import a3.f_2;
import ru.dalvoza.data.addresses.AddressesProvider;
import ru.dalvoza.domain.cart.AddProductToCartApplicationAware;
import ru.dalvoza.domain.cart.AddProductToCartUseCaseProvider;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.CartEvents;
import ru.dalvoza.domain.cart.NoCartEvents;
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.product.GetProductPrices;

public final class AddProductToCartDependencies {
    public final P8.a_2<CartEvents> cartEventsProvider;
    public final P8.a_2<CartDataSource> cartRepositoryProvider;
    public final P8.a_2<CatalogDataSource> catalogProvider;
    public final P8.a_2<AddProductToCartApplicationAware> addProductToCartAwareProvider;
    /**
     * Filled from the AddressesProvider argument, although the field is typed as a
     * ReturnOrderItemSearchScannerEvent provider.
     */
    public final P8.a_2<ReturnOrderItemSearchScannerEvent> addressesProvider;
    public final P8.a_2<PersonalPromoCodeFinder> promoCodeFinderProvider;
    public final P8.a_2<GetProductPrices> productPricesProvider;
    public final P8.a_2<f_2> profileProvider;

    /**
     * Parameter names differ from the fields they fill: storesProvider becomes profileProvider,
     * profileFactoryProvider the cart repository, productFactoryProvider the catalog,
     * completableProvider the promo finder.
     */
    public AddProductToCartDependencies(u8.g_2 storesProvider, u8.g_2 profileFactoryProvider, u8.g_2 productFactoryProvider, u8.g_2 pricesProvider, u8.g_2 completableProvider, AddProductToCartUseCaseProvider addProductToCartUseCaseProvider, AddressesProvider addressesProvider) {
        // Cart events always come from the shared NoCartEvents instance and never from a
        // parameter.
        NoCartEvents cartEventsProvider = NoCartEvents.INSTANCE;
        this.profileProvider = storesProvider;
        this.cartRepositoryProvider = profileFactoryProvider;
        this.catalogProvider = productFactoryProvider;
        this.cartEventsProvider = cartEventsProvider;
        this.productPricesProvider = pricesProvider;
        this.promoCodeFinderProvider = completableProvider;
        this.addProductToCartAwareProvider = addProductToCartUseCaseProvider;
        this.addressesProvider = addressesProvider;
    }
}
