package ru.dalvoza.ui

import io.reactivex.functions.Consumer as f_2

/**
 * Wraps a Kotlin lambda so it can be passed where f_2 is expected.
 */
internal class FunctionConsumer<V>(val function: (V) -> Unit) : f_2<V> {
    override fun accept(v: V) {
        function(v)
    }
}
