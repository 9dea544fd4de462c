/*
 * Wraps a Kotlin lambda as an RxJava Function, forwarding each applied value.
 */
package ru.dalvoza.domain.order

class ActionCompletableFunction(
    private val function: (Any?) -> Any?
) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(it: Any): Any? = function.invoke(it)
}
