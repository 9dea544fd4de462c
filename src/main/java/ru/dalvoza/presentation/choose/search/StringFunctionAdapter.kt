package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2

class StringFunctionAdapter(val function: Function1<Any?, String>) : h_2<Any, String>, f_2<Any?> {
    /**
     * apply returns the wrapped function's String, and c discards it.
     */
    override fun apply(p1: Any): String {
        return this.function.invoke(p1)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
