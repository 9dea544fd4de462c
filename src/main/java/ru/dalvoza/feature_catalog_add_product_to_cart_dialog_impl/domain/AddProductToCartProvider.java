package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain;

public final class AddProductToCartProvider implements LinkPushProcessor.PrintEventReady {

    public final AddProductToCartDependencies dependencies;

    public AddProductToCartProvider(AddProductToCartDependencies addProductToCartDependencies) {
        this.dependencies = addProductToCartDependencies;
    }

    @Override
    public final LinkPushProcessor create() {
        AddProductToCartDependencies dependencies = this.dependencies;
        return new LinkPushProcessor(dependencies.profileProvider.get(), dependencies.cartRepositoryProvider.get(), dependencies.catalogProvider.get(), dependencies.cartEventsProvider.get(), dependencies.productPricesProvider.get(), dependencies.promoCodeFinderProvider.get(), dependencies.addProductToCartAwareProvider.get(), dependencies.addressesProvider.get());
    }
}
