/*
 * Calls each cartUpdatesById listener with productId when RxJava runs this Action.
 */
package ru.dalvoza.data.cart

class NotifyListenersRunnable(val repository: CartRepository, val productId: String) : io.reactivex.functions.Action {
    override fun run() {
        repository.cartUpdatesById.forEach { it(productId) }
    }
}
