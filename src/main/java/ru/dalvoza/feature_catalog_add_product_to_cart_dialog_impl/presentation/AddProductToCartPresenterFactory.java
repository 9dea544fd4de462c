/*
 * Creates an AddProductToCartDialogComponent for a component context, a Product and a float value,
 * supplying the store-factory creator, RxHolder and application info from the held dependencies.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation;

import ru.dalvoza.domain.catalog.Product;

public final class AddProductToCartPresenterFactory implements AddProductToCartDialogComponent.PresenterArgs {
    public final AddProductToCartPresentationDependencies dependencies;

    public AddProductToCartPresenterFactory(AddProductToCartPresentationDependencies addProductToCartPresentationDependencies) {
        this.dependencies = addProductToCartPresentationDependencies;
    }

    @Override
    public final AddProductToCartDialogComponent create(com.arkivanov.decompose.DefaultComponentContext componentContext, Product product, float value) {
        AddProductToCartPresentationDependencies dependencies = this.dependencies;
        // All three providers are read on every call, and the caller's context, product and value
        // are passed through unchanged after them.
        return new AddProductToCartDialogComponent(dependencies.interactorProvider.get(), dependencies.rxProvider.get(), dependencies.eventsProvider.get(), componentContext, product, value);
    }
}
