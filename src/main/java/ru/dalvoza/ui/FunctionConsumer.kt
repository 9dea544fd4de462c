package ru.dalvoza.ui

import io.reactivex.functions.Consumer

/**
 * Wraps a Kotlin lambda so it can be passed where Consumer is expected.
 */
internal class FunctionConsumer<V>(val function: (V) -> Unit) : Consumer<V> {
    override fun accept(v: V) {
        function(v)
    }
}
