/*
 * Checks the cart against stock for one product and size, then records it via setDelivery,
 * returning the amount found before that call.
 */
package ru.dalvoza.domain.cart

import kotlinx.coroutines.rx2.await

internal suspend fun AddProductToCart.invokeSuspend(
    productId: String,
    size: String?,
    availabilities: List<ProductAvailability>,
    shouldCheckBalance: Boolean,
    checkAuth: Boolean
): Int {
    val currentAmount = cartDataSource.applyPromoCode(productId, size).await()
        .filter { it.productId == productId && it.quantity.size == size }.sumOf { it.quantity.count }
    val amount = availabilities.firstOrNull { it.size == size }?.count ?: 0

    // With 3 in the cart and 2 available this throws; a size absent from availabilities counts as
    // 0.
    if (shouldCheckBalance && currentAmount > amount)
        throw NotEnoughSizeBalanceException()

    val hasLoggedIn = checkAuth && authDataSource.isLoggedIn()

    cartDataSource.setDelivery(hasLoggedIn, checkAuth, size, productId).await()

    return currentAmount
}
