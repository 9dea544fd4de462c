/*
 * Adapts a Kotlin function to RxJava's Consumer and Function: accept runs it and drops the result,
 * while apply returns the result cast to List.
 */
package ru.dalvoza.domain.auth.employee.seller

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerAdapter<T : Any>(
    @JvmField val function: Function1<T, *>
) : Consumer<T>, Function<T, List<*>> {
    override fun apply(value: T): List<*> = function.invoke(value) as List<*>

    override fun accept(value: T) {
        function.invoke(value)
    }
}
