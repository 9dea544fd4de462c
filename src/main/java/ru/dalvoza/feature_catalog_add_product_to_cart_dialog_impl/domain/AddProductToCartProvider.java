/*
 * Implements the PrintEventReady creator of the store factory. Each create call reads all eight
 * providers in AddProductToCartDependencies and passes their values to a new
 * AddProductToCartDialogStoreFactory.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

public final class AddProductToCartProvider implements AddProductToCartDialogStoreFactory.PrintEventReady {

    public final AddProductToCartDependencies dependencies;

    public AddProductToCartProvider(AddProductToCartDependencies addProductToCartDependencies) {
        this.dependencies = addProductToCartDependencies;
    }

    @Override
    public final AddProductToCartDialogStoreFactory create() {
        AddProductToCartDependencies dependencies = this.dependencies;
        // Arguments follow the store constructor order: store factory, cart data, catalog, cart
        // events, prices, promo code finder, application-aware use case, then analytics.
        return new AddProductToCartDialogStoreFactory(dependencies.profileProvider.get(), dependencies.cartRepositoryProvider.get(), dependencies.catalogProvider.get(), dependencies.cartEventsProvider.get(), dependencies.productPricesProvider.get(), dependencies.promoCodeFinderProvider.get(), dependencies.addProductToCartAwareProvider.get(), dependencies.addressesProvider.get());
    }
}
