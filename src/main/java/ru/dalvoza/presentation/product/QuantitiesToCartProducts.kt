/*
 * Maps each product quantity through convert, returning an untyped list of the same length and
 * order.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.presentation.model.convert

object QuantitiesToCartProducts: (List<ProductQuantity>) -> List<*> {

    override fun invoke(quantities: List<ProductQuantity>): List<*> = quantities.map(::convert)
}
