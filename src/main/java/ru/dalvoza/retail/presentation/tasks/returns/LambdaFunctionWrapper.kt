/*
 * Adapts a Kotlin lambda to RxJava's Function by passing each input straight to it.
 */
package ru.dalvoza.retail.presentation.tasks.returns

import io.reactivex.functions.Function

class LambdaFunctionWrapper(private val function: (Any?) -> Any?) : Function<Any, Any?> {
    override fun apply(o: Any): Any? = function(o)
}
