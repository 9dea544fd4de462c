/*
 * Wraps one Kotlin function so RxJava can use it either as a Consumer, which drops the result, or
 * as a Function.
 */
package ru.dalvoza.di

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerAdapter<T: Any, R: Any>(
    val function: (T) -> R
): Consumer<T>, Function<T, R> {

    override fun accept(t: T) {
        function.invoke(t)
    }

    override fun apply(t: T): R {
        return function.invoke(t)
    }
}
