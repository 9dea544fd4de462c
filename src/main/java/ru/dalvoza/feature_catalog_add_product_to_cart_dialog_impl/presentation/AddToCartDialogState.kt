package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

import kotlinx.collections.immutable.ImmutableList
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui.ProductRowState

/** What the add-to-cart dialog shows. */
sealed interface AddToCartDialogState {

    /** The stock could not be loaded; [onRetry] loads it again. */
    open class Error(val onRetry: () -> Unit) : AddToCartDialogState

    /**
     * The product with its [sizes] (a single null entry: the product has no sizes), the picked
     * [selectedSize], and the add button.
     */
    open class Available(
        val product: ProductRowState,
        val sizes: ImmutableList<String?>,
        val selectedSize: String?,
        val warning: AddToCartWarning,
        val onlineDiscount: OnlineDiscount?,
        val isProductLoading: Boolean,
        val isAddingToCart: Boolean,
        val onSizeSelected: (String?) -> Unit,
        val onAddToCartClick: () -> Unit,
    ) : AddToCartDialogState
}
