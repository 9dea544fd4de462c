/*
 * Holds a cart's products split into available and unavailable lists.
 */
package ru.dalvoza.retail.presentation.check

import ru.dalvoza.domain.cart.CartProduct

class CartAvailability(val available: List<CartProduct>, val unavailable: List<CartProduct>)
