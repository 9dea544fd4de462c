/*
 * Sends Intent.Clear to the view model's store each time it is invoked, as a no-argument callback.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Intent

internal class ClearHandler(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.store.accept(Intent.Clear)
    }
}
