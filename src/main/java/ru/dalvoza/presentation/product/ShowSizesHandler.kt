/*
 * Passes a list of size ids straight to the view's showSizes through delegation.
 */
package ru.dalvoza.presentation.product

class ShowSizesHandler(
    view: ProductView
): (List<String>) -> Unit by view::showSizes
