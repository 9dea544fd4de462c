package ru.dalvoza.presentation.product

internal class IndexedConsumerAlt<T>(private val index : Int, private val function : (T) -> Unit) : io.reactivex.functions.Consumer<T> {
    override fun accept(v: T) {
        // Every variant forwards the value to the same function.
        when (index) {
            0 -> function(v)
            else -> function(v)
        }
    }
}
