package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.Label

// Forwards the store's close label to the dialog output.
internal suspend fun bindState(
    viewModel: AddProductToCartDialogViewModelImpl,
    label: Label,
) {
    // Labels other than Close are ignored here.
    if (label == Label.Close) {
        viewModel.output.accept(AddProductToCartDialogViewModel.Output.Close)
    }
}
