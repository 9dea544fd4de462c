/*
 * An RxJava Action that calls each listener registered in the repository with productId, in
 * registration order.
 */
package ru.dalvoza.data.check

import io.reactivex.functions.Action

internal class ProductUpdateNotifier(
    private val repository: CheckRepository,
    private val productId: String,
) : Action {

    override fun run() {
        // This loop walks a snapshot, so listeners added or removed during it are not seen.
        repository.listeners.forEach { listener ->
            listener(productId)
        }
    }
}
