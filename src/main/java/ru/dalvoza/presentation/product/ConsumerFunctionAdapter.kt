package ru.dalvoza.presentation.product

internal class ConsumerFunctionAdapter<T>(private val function : (T) -> Unit) : F8.f_2<T> {
    override fun c(v: T) {
        // Calls the function once per value, passing the value unchanged.
        function(v)
    }
}
