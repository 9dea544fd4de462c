package ru.dalvoza.domain.auth

import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.domain.cart.ProductQuantity
import ru.dalvoza.domain.catalog.Product

/** The product of a cart line, under the name the cart-restore code (RestoreCartProducts) uses. */
internal val CartProduct.productInfo: Product get() = product

/** The size and count of a cart line, under the name the cart-restore code uses. */
internal val CartProduct.sizeQuantity: ProductQuantity get() = quantity
