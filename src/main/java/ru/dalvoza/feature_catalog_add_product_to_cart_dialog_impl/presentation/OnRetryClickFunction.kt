/*
 * Sends Intent.Retry to the view model's store; ScreenStateMapper gives it as onRetry to the Error
 * screen.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Intent

internal class OnRetryClickFunction(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.store.accept(Intent.Retry)
    }
}
