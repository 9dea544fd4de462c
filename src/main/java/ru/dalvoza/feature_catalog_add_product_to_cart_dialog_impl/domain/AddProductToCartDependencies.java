/*
 * Gathers the eight providers that AddProductToCartProvider reads to build an
 * AddProductToCartDialogStoreFactory. Seven come from constructor arguments, and the cart-events
 * provider is always NoCartEvents.INSTANCE, so no caller can supply a different CartEvents source.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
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
    public final javax.inject.Provider<CartEvents> cartEventsProvider;
    public final javax.inject.Provider<CartDataSource> cartRepositoryProvider;
    public final javax.inject.Provider<CatalogDataSource> catalogProvider;
    public final javax.inject.Provider<AddProductToCartApplicationAware> addProductToCartAwareProvider;
    /**
     * Filled from the AddressesProvider argument, whose default kind builds the analytics.
     */
    public final javax.inject.Provider<AddProductToCartAnalytics> addressesProvider;
    public final javax.inject.Provider<PersonalPromoCodeFinder> promoCodeFinderProvider;
    public final javax.inject.Provider<GetProductPrices> productPricesProvider;
    public final javax.inject.Provider<StoreFactory> profileProvider;

    /**
     * Parameter names do not match the fields they fill. storesProvider feeds the StoreFactory
     * provider, profileFactoryProvider the cart data source, productFactoryProvider the catalog,
     * pricesProvider the product prices and completableProvider the promo code finder, so callers
     * must follow the parameter order.
     */
    public AddProductToCartDependencies(dagger.internal.Provider storesProvider, dagger.internal.Provider profileFactoryProvider, dagger.internal.Provider productFactoryProvider, dagger.internal.Provider pricesProvider, dagger.internal.Provider completableProvider, AddProductToCartUseCaseProvider addProductToCartUseCaseProvider, AddressesProvider addressesProvider) {
        // Every instance shares this one cart-events provider object rather than receiving one as
        // an argument.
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
