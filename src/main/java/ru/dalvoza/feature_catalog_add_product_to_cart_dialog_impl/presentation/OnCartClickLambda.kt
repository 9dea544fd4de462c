/*
 * Emits Output.OpenCart on the view model's output; used as onOpenCartClick on the Added screen.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal class OnCartClickLambda(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.output.accept(AddProductToCartDialogViewModel.Output.OpenCart)
    }
}
