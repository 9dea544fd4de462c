package ru.dalvoza.presentation.product

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : F8.f_2<T> {
    override fun c(v: T) {
        // Passes each received value to the wrapped function unchanged.
        function(v)
    }
}
