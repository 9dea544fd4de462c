package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import kotlinx.coroutines.flow.Flow

/** The add-to-cart sheet's view model: what the sheet draws and what it must do outside itself. */
interface AddProductToCartDialogViewModel {

    /** What the dialog must do outside its own content. */
    sealed interface Output {
        object Close : Output
        object OpenCart : Output
    }

    val state: Flow<AddToCartDialogState>

    val outputs: Flow<Output>

    /** The state drawn before [state] gives one. */
    val initialState: AddToCartDialogState

    /** Stops the store and its bindings. */
    fun dispose()
}
