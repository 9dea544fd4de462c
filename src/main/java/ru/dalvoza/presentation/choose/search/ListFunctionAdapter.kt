/*
 * Lets one Kotlin function serve RxJava as a list-producing mapper, or as a consumer that drops
 * the list.
 */
package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class ListFunctionAdapter(val function: Function1<Any?, List<*>>) : Function<Any, List<*>>, Consumer<Any?> {
    /**
     * Here the parameter named function is the input value, and this.function is the wrapped
     * lambda.
     */
    override fun accept(function: Any?): Unit {
        this.function.invoke(function)
    }
    override fun apply(function: Any): List<*> {
        return this.function.invoke(function)
    }
}
