package app.delivery.dto

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/** Adapts a Kotlin function to both the Rx function and consumer interfaces; [kind] tells the call sites apart. */
class DelegatingFunction<T, R> internal constructor(
    val kind: Int,
    val function: Function1<T, R>
) : Function<T, R>, Consumer<T> {
    /**
     * Every kind, including values outside 0 to 8, calls function the same way, so kind never
     * changes the result.
     */
    override fun apply(t: T & Any): R {
        return when (kind) {
            0 -> function(t)
            1 -> function(t)
            2 -> function(t)
            3 -> function(t)
            4 -> function(t)
            5 -> function(t)
            6 -> function(t)
            7 -> function(t)
            8 -> function(t)
            else -> function(t)
        }
    }

    /**
     * The value returned by function is discarded here.
     */
    override fun accept(t: T) {
        function(t)
    }
}
