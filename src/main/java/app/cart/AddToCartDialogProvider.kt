/*
 * Supplies a LinkPushProcessor.PresenterArgs value through a single provideComponent call.
 */
package app.cart

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogComponent as LinkPushProcessor

interface AddToCartDialogProvider {
    fun provideComponent(): LinkPushProcessor.PresenterArgs
}
