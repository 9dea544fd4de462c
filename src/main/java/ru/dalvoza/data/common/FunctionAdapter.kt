package ru.dalvoza.data.common

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Adapts [function] to [Function] and [Consumer]. [kind] only tells the call sites
 * apart; every kind delegates to [function] the same way.
 */
class FunctionAdapter<T, R>(
    @JvmField val kind: Int,
    @JvmField val function: (T) -> R,
) : Function<T, R>,
    Consumer<T> {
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
