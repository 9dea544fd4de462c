package ru.dalvoza.presentation.choose.search

import F8.f_2
import F8.h_2

class StringFunctionAdapter(val function: Function1<Any?, String>) : h_2<Any, String>, f_2<Any?> {
    /**
     * apply returns the wrapped function's String, and c discards it.
     */
    override fun apply(p1: Any): String {
        return this.function.invoke(p1)
    }

    override fun c(t: Any?) {
        this.function.invoke(t)
    }

}
