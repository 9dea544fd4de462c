/*
 * RxJava function that discards every input and returns the stored value.
 */
package ru.dalvoza.presentation.product

internal class ConstantValueMapper<T : Any, R : Any>(private val value: T) : io.reactivex.functions.Function<R, T> {
    override fun apply(t: R): T {
        return value
    }
}
