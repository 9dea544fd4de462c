/*
 * RxJava mapper that ignores its input and always returns the stored value, cast unchecked to T.
 */
package ru.dalvoza.retail.presentation.tasks.packaging

import io.reactivex.functions.Function

internal class ConstantMapper<T, R>(private val value: Any) : Function<Any, T> {
  override fun apply(it: Any): T {
    @Suppress("UNCHECKED_CAST")
    return value as T
  }
}
