package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.functions.Consumer as f_2

/**
 * Lets a Unit-returning lambda be passed where f_2 is expected.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : f_2<T> {
    override fun accept(t: T) {
        function(t)
    }
}
