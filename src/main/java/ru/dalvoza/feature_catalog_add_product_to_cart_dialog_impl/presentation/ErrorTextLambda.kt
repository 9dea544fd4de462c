/*
 * Text callback that ignores its argument; passed as onErrorText for Empty.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation

internal object ErrorTextLambda : (String) -> Unit {
    override fun invoke(p1: String) = Unit
}
