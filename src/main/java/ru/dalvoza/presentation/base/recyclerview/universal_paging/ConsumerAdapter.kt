package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.functions.Consumer

/**
 * Lets a Unit-returning lambda be passed where Consumer is expected.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(t: T) {
        function(t)
    }
}
