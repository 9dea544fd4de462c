/*
 * Adapts one Kotlin function to both the RxJava Function and Consumer interfaces: apply returns
 * the function's result, while accept calls it and drops the result.
 */
package ru.dalvoza.retail.presentation.check.order.accepted

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerWrapper<T, R>(
    private val function: (T) -> R?
) : Function<T, R>, Consumer<T> {

    override fun apply(t: T & Any): R? = function.invoke(t)

    override fun accept(t: T & Any) {
        function.invoke(t)
    }
}
