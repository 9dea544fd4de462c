/*
 * Forwards any throwable straight to the view's showError through function delegation.
 */
package ru.dalvoza.presentation.product

class ReloadProductPricesError(
    view: ProductView
): (Throwable) -> Unit by view::showError
