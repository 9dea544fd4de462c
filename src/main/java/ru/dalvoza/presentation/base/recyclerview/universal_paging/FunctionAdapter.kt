package ru.dalvoza.presentation.base.recyclerview.universal_paging

import F8.f_2
import F8.h_2
import F8.i_2

class FunctionAdapter<T, R>(private val function: (T) -> R) : f_2<T>, i_2<T>,
    h_2<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = function(t) as R

    override fun c(t: T) {
        function(t)
    }

    /**
     * The function must return a Boolean here, or the unchecked cast fails.
     */
    @Suppress("UNCHECKED_CAST")
    override fun test(t: T): Boolean = function(t) as Boolean
}
