/*
 * Wraps one Kotlin lambda so it serves as both an RxJava Function and Consumer.
 */
package ru.dalvoza.presentation.referral

class FunctionConsumerAdapter<T : Any, R : Any>(
    private val function: (T) -> R
) : io.reactivex.functions.Function<T, R>, io.reactivex.functions.Consumer<T> {
    override fun apply(t: T): R = function(t)
    /**
     * The lambda's result is discarded.
     */
    override fun accept(t: T) {
        function(t)
    }
}
