/*
 * Adapts a Kotlin function into an RxJava Consumer that calls it with each value.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(
    private val function: (T) -> Unit
) : Consumer<T> {
    override fun accept(t: T) = function.invoke(t)
}
