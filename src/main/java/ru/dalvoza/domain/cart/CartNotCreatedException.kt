package ru.dalvoza.domain.cart

/**
 * A cart action was asked for before the cart was created.
 */
class CartNotCreatedException : IllegalStateException("Cart is not created")
