/*
 * Exposes one lambda as an RxJava Consumer, Predicate and Function, each calling it with the item.
 */
package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class FunctionAdapter<T : Any, R : Any>(private val function: (T) -> R) : Consumer<T>, Predicate<T>,
    Function<T, R> {
    override fun apply(t: T): R = function(t)

    override fun accept(t: T) {
        function(t)
    }

    /**
     * test works only when the lambda returns a Boolean.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: T): Boolean = function(t) as Boolean
}
