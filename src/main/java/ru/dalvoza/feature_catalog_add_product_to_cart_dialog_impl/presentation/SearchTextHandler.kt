/*
 * Wraps every text change, even an empty string, in Intent.TextChanged and sends it unchanged to
 * the view model's store.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Intent

internal class SearchTextHandler(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : (String) -> Unit {
    override fun invoke(text: String) {
        viewModel.store.accept(Intent.TextChanged(text))
    }
}
