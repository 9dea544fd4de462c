/*
 * RxJava mapper that ignores its input and returns the one value given at construction, cast to T.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import io.reactivex.functions.Function

class ConstantFunction<T, R>(private val value: Any?) : Function<Any, T> {
    override fun apply(it: Any): T = value as T
}
