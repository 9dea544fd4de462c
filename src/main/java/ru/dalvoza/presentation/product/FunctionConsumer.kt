package ru.dalvoza.presentation.product

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    override fun accept(v: T) {
        // Passes each received value to the wrapped function unchanged.
        function(v)
    }
}
