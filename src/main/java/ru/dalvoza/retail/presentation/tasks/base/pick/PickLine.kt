/*
 * Pairs a cart product model, kept as sizeQuantity, with its Product2 in one read-only holder.
 */
package ru.dalvoza.retail.presentation.tasks.base.pick

import app.delivery2.CartProductModel

class PickLine(sizeQuantity: CartProductModel, product: Product2) {
    val sizeQuantity: CartProductModel
    val product: Product2

    init {
        this.sizeQuantity = sizeQuantity
        this.product = product
    }
}
