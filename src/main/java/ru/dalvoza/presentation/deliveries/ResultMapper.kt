package ru.dalvoza.presentation.deliveries

import B8.w_2
import F8.f_2
import F8.h_2

/**
 * apply returns the wrapped function's result, and c calls it and discards the result.
 */
class ResultMapper(val function: Function1<Any?, w_2<*>>) : h_2<Any, w_2<*>>, f_2<Any?> {
    override fun apply(t: Any): w_2<*> {
        return this.function.invoke(t)
    }

    override fun c(t: Any?) {
        this.function.invoke(t)
    }

}
