package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

/** The message shown above the product in the add-to-cart dialog. */
sealed interface AddToCartWarning {
    /** Nothing to say. */
    object None : AddToCartWarning

    /** The product has no stock at all. */
    object NotInStock : AddToCartWarning

    /** The product comes in sizes and none is picked yet. */
    object ChooseSize : AddToCartWarning

    /** The picked size has no more items than the cart already holds. */
    object NotEnoughStock : AddToCartWarning

    /** The add failed for another reason (network, server). */
    object Failed : AddToCartWarning
}
