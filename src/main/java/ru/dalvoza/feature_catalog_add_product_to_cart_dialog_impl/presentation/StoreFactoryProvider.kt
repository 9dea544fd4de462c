/*
 * Creates the dialog store from the view model's store dependencies, passing the view model's
 * product; each call runs create again.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore

internal class StoreFactoryProvider(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : () -> AddProductToCartDialogStore {
    override fun invoke(): AddProductToCartDialogStore =
        viewModel.dependencies.storeDependencies().create(
            product = viewModel.product
        )
}
