/*
 * Does-nothing callback that ScreenStateMapper sets as addToCart while Adding.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object EmptyLambda5 : () -> Unit {
    override fun invoke() = Unit
}
