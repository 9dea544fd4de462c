package ru.dalvoza.data.common

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2

/**
 * Adapts [function] to [h_2] and [f_2]. [kind] only tells the call sites
 * apart; every kind delegates to [function] the same way.
 */
class FunctionAdapter<T, R>(
    @JvmField val kind: Int,
    @JvmField val function: (T) -> R,
) : h_2<T, R>,
    f_2<T> {
    /**
     * Returns the function's result unchanged.
     */
    override fun apply(value: T & Any): R = function.invoke(value)
    /**
     * Runs the function and discards its result.
     */
    override fun accept(value: T) {
        function.invoke(value)
    }
}
