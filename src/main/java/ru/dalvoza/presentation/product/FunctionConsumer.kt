package ru.dalvoza.presentation.product

/**
 * Wraps a lambda as an RxJava Consumer, passing each value on.
 */
internal class FunctionConsumer<T>(private val function: (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    override fun accept(v: T) {
        function(v)
    }
}
