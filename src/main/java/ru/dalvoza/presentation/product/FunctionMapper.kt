/*
 * Wraps a Kotlin function as an RxJava Function and forwards each apply call to it.
 */
package ru.dalvoza.presentation.product

import io.reactivex.functions.Function

class FunctionMapper(private val function: (t: Any?) -> Any?) : Function<Any?, Any?> {
    override fun apply(t: Any): Any? {
        return function(t)
    }
}
