package ru.dalvoza.presentation.deliveries

import io.reactivex.SingleSource as w_2
import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2

/**
 * apply returns the wrapped function's result, and c calls it and discards the result.
 */
class ResultMapper(val function: Function1<Any?, w_2<*>>) : h_2<Any, w_2<*>>, f_2<Any?> {
    override fun apply(t: Any): w_2<*> {
        return this.function.invoke(t)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
