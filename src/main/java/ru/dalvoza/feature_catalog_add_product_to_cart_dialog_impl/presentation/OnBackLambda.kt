/*
 * Emits Output.Close on the view model's output; ScreenStateMapper wires it as onBackClick.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal class OnBackLambda(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : () -> Unit {
    override fun invoke() {
        viewModel.output.accept(AddProductToCartDialogViewModel.Output.Close)
    }
}
