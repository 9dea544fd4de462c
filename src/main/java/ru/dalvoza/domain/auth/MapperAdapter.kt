package ru.dalvoza.domain.auth

import io.reactivex.SingleSource as w_2
import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2

class MapperAdapter(
    val function: (Any?) -> Any?
) : h_2<Any, w_2<*>>, f_2<Any?> {

    /**
     * The cast throws ClassCastException when the function returns null or a non-w_2 value.
     */
    override fun apply(t: Any): w_2<*> = function(t) as w_2<*>

    /**
     * The function's result is discarded here.
     */
    override fun accept(t: Any?) {
        function(t)
    }
}
