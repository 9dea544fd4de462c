/*
 * Maps each store state to the dialog's screen state. It pairs the store's data with values held
 * by the view model (product, itemHeight, source) and with callback objects that send actions back
 * into the store or the dialog output. Empty and Full build the product from the view model, while
 * Added uses the product and price carried in the state itself. Editing, EditingError and Adding
 * all go through viewModel.toScreenState on the editing state, and the last two only override a
 * few fields with copy. The when must stay exhaustive over State, so each new state needs a branch
 * here.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.domain.product.ProductPrice
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddProductToCartDialogStore.State
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogScreenState.Added
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogScreenState.Content
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogScreenState.Error
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogScreenState.Loaded
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.PriceUi
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductUi
import util.canOpenCart

internal class ScreenStateMapper(
    private val viewModel: AddProductToCartDialogViewModelImpl
) : (State) -> AddProductToCartDialogScreenState {
    override fun invoke(
        state: State,
    ): AddProductToCartDialogScreenState = when (state) {
        is State.Empty -> Content(
            product = viewModel.product.price().let { price: ProductPrice ->
                ProductUi(
                    product = viewModel.product,
                    price = price.actual,
                    // The old price is shown only when it is above the actual one
                    oldPrice = if (price.full > price.actual) PriceUi(price.full, price.discount) else null,
                    itemHeight = viewModel.itemHeight,
                )
            },
            cart = state.details.cartItems.keys.toPersistentList(),
            null,
            null,
            null,
            animateAddToCart = true,
            animationsEnabled = false,
            onErrorText = ErrorTextLambda,
            addToCart = EmptyLambda3,
        )
        is State.Full -> Loaded(
            product = viewModel.product.price().let { price: ProductPrice ->
                ProductUi(
                    product = viewModel.product,
                    price = price.actual,
                    oldPrice = if (price.full > price.actual) PriceUi(price.full, price.discount) else null,
                    itemHeight = viewModel.itemHeight,
                )
            },
            cart = state.cart.toPersistentList(),
            addToCart = state.variants.toPersistentList(),
        )
        is State.Editing -> viewModel.toScreenState(state)
        is State.EditingError -> viewModel.toScreenState(state.editing).copy(
            error = state.error,
            animateAddToCart = true,
        )
        is State.Adding -> viewModel.toScreenState(state.editing).copy(
            animateAddToCart = true,
            addToCart = EmptyLambda5,
        )
        is State.Added -> Added(
            product = state.price.let { price: ProductPrice ->
                ProductUi(
                    product = state.product,
                    price = price.actual,
                    oldPrice = if (price.full > price.actual) PriceUi(price.full, price.discount) else null,
                    itemHeight = viewModel.itemHeight,
                )
            },
            cart = state.cart.toPersistentList(),
            addToCart = state.variants.toPersistentList(),
            showCartButton = canOpenCart(viewModel.source),
            onOpenCartClick = OnCartClickLambda(viewModel),
            onBackClick = OnBackLambda(viewModel),
        )
        is State.Error -> Error(
            error = state.error,
            onRetry = OnRetryClickFunction(viewModel),
        )
    }
}
