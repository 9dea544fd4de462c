/*
 * Adapts a Kotlin lambda to RxJava's Consumer so it can subscribe to streams.
 */
package ru.dalvoza.presentation.shipments

import io.reactivex.functions.Consumer

class LambdaConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) = function(t)
}
