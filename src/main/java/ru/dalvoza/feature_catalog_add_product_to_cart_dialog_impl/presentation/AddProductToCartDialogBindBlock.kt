/*
 * Sends every label from the view model's store, inside an MVIKotlin binding scope, to bindState,
 * which turns Close into a dialog close output.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import com.arkivanov.mvikotlin.extensions.coroutines.BindingsBuilder
import com.arkivanov.mvikotlin.extensions.coroutines.labels

internal class AddProductToCartDialogBindBlock(
    private val viewModel: AddProductToCartDialogViewModelImpl,
) : (BindingsBuilder) -> Unit {
    override fun invoke(bindings: BindingsBuilder) {
        with(bindings) {
            viewModel.store.labels bindTo { label -> bindState(viewModel, label) }
        }
    }
}
