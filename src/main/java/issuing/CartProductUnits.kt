package issuing

import ru.dalvoza.domain.cart.CartProduct

/** One copy of this cart product per unit, each with a count of 1 (same size). */
internal fun CartProduct.splitToUnits(): List<CartProduct> =
    List(quantity.count) { copy(quantity = quantity.copy(count = 1)) }
