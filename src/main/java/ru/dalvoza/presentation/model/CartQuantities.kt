package ru.dalvoza.presentation.model

import ru.dalvoza.domain.cart.ProductQuantity

/** A cart quantity of a product as the size id and the count in the cart. */
fun convert(quantity: ProductQuantity): Pair<String?, Int> = quantity.size to quantity.count
