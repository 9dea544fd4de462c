/*
 * Forwards any throwable to the view's showError through function delegation.
 */
package ru.dalvoza.presentation.product

class RegisterPromoCodeError(
    view: ProductView
): (Throwable) -> Unit by view::showError
