package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import kotlinx.collections.immutable.toImmutableList
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductUi

/**
 * What [ScreenStateMapper] makes of the store's states. Each is drawn as the sheet's
 * [AddToCartDialogState.Available] or [AddToCartDialogState.Error].
 */
sealed interface AddProductToCartDialogScreenState : AddToCartDialogState {

    /**
     * The product with the sizes of [cart]: [animationsEnabled] is off while the product's stock
     * loads, [animateAddToCart] runs the add button's loader unless [error] says why nothing was
     * added; [onErrorText] picks a size by its name.
     */
    class Content(
        product: ProductUi,
        val cart: List<String?>,
        selectedSize: String?,
        val error: AddToCartWarning?,
        discount: OnlineDiscount?,
        val animateAddToCart: Boolean,
        val animationsEnabled: Boolean,
        val onErrorText: (String) -> Unit,
        val addToCart: () -> Unit,
    ) : AddProductToCartDialogScreenState, AddToCartDialogState.Available(
        product = product,
        sizes = cart.toImmutableList(),
        selectedSize = selectedSize,
        warning = error ?: AddToCartWarning.None,
        onlineDiscount = discount,
        isProductLoading = !animationsEnabled,
        isAddingToCart = animateAddToCart && error == null,
        onSizeSelected = { size -> size?.let(onErrorText) },
        onAddToCartClick = addToCart,
    ) {
        fun copy(
            error: AddToCartWarning? = this.error,
            animateAddToCart: Boolean = this.animateAddToCart,
            addToCart: () -> Unit = this.addToCart,
        ): Content = Content(product, cart, selectedSize, error, onlineDiscount, animateAddToCart, animationsEnabled, onErrorText, addToCart)
    }

    /** The product of which nothing is in stock: nothing to pick or add. */
    class Loaded(
        product: ProductUi,
        val cart: List<String?>,
        val addToCart: List<String?>,
    ) : AddProductToCartDialogScreenState, AddToCartDialogState.Available(
        product, cart.toImmutableList(), null, AddToCartWarning.NotInStock, null, false, false, {}, {},
    )

    /** The product was added; the sheet closes ([AddProductToCartDialogViewModel.Output.Close]). */
    class Added(
        product: ProductUi,
        val cart: List<String?>,
        val addToCart: List<String?>,
        val showCartButton: Boolean,
        val onOpenCartClick: () -> Unit,
        val onBackClick: () -> Unit,
    ) : AddProductToCartDialogScreenState, AddToCartDialogState.Available(
        product, addToCart.toImmutableList(), cart.firstOrNull(), AddToCartWarning.None, null, false, false, {}, {},
    )

    class Error(
        val error: Throwable,
        onRetry: () -> Unit,
    ) : AddProductToCartDialogScreenState, AddToCartDialogState.Error(onRetry)
}
