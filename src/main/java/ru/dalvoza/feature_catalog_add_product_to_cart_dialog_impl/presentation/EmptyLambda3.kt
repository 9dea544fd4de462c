/*
 * Does-nothing callback that ScreenStateMapper passes as addToCart for Empty states.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object EmptyLambda3 : () -> Unit {
    override fun invoke() = Unit
}
