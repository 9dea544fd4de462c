package ru.dalvoza.domain.auth

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class MapperAdapter(
    val function: (Any?) -> Any?
) : Function<Any, SingleSource<*>>, Consumer<Any?> {

    /**
     * The cast throws ClassCastException when the function returns null or a non-SingleSource value.
     */
    override fun apply(t: Any): SingleSource<*> = function(t) as SingleSource<*>

    /**
     * The function's result is discarded here.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
