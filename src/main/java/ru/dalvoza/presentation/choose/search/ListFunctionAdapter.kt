package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2

/**
 * apply returns the wrapped function's result, and c calls the same function but drops the result.
 */
class ListFunctionAdapter(val function: Function1<Any?, List<*>>) : h_2<Any, List<*>>, f_2<Any?> {
    override fun accept(function: Any?): Unit {
        this.function.invoke(function)
    }
    override fun apply(function: Any): List<*> {
        return this.function.invoke(function)
    }
}
