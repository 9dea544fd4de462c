package ru.dalvoza.presentation.base.recyclerview.universal_paging

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2
import io.reactivex.functions.Predicate as i_2

class FunctionAdapter<T : Any, R : Any>(private val function: (T) -> R) : f_2<T>, i_2<T>,
    h_2<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = function(t) as R

    override fun accept(t: T) {
        function(t)
    }

    /**
     * The function must return a Boolean here, or the unchecked cast fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: T): Boolean = function(t) as Boolean
}
