/*
 * An RxJava Action that passes productId to every listener in the repository's listeners list, in
 * list order.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

internal class ProductChangeNotifier(
    private val repository: CheckRepository,
    private val productId: String,
) : Action {

    override fun run() {
        // The list is a CopyOnWriteArrayList, so the loop walks a snapshot.
        repository.listeners.forEach { listener ->
            listener(productId)
        }
    }
}
