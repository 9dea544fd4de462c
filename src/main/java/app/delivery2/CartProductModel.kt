package app.delivery2

/** The size and count of a product line: the same as ru.dalvoza.domain.cart.ProductQuantity. */
typealias CartProductModel = ru.dalvoza.domain.cart.ProductQuantity
