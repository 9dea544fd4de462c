/*
 * Removes the given listener from the repository's cartUpdatesById when RxJava calls cancel.
 */
package ru.dalvoza.data.cart

class ListenerCancellable(val repository: CartRepository, val listener: (String) -> Unit) : io.reactivex.functions.Cancellable {
    override fun cancel() {
        repository.cartUpdatesById.remove(listener)
    }
}
