/*
 * Adapts a Kotlin lambda to an RxJava Consumer by forwarding each value.
 */
package ru.dalvoza.presentation.product

internal class ConsumerFunctionAdapter<T>(private val function : (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    override fun accept(v: T) {
        function(v)
    }
}
