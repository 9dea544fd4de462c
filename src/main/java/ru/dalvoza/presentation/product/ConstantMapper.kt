/*
 * RxJava function that ignores its input and returns the fixed value.
 */
package ru.dalvoza.presentation.product

internal class ConstantMapper<T : Any, R : Any>(private val value: T) : io.reactivex.functions.Function<R, T> {
    override fun apply(it: R): T {
        return value
    }
}
