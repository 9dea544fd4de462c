package ru.dalvoza.ui

import F8.f_2

/**
 * Wraps a Kotlin lambda so it can be passed where f_2 is expected.
 */
internal class FunctionConsumer<V>(val function: (V) -> Unit) : f_2<V> {
    override fun c(v: V) {
        function(v)
    }
}
