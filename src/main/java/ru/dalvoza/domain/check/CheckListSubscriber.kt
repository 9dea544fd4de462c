/*
 * Adapts one lambda to both RxJava's Consumer and Function, so the same code can receive values or
 * map them.
 */
package ru.dalvoza.domain.check

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

internal class CheckListSubscriber(
    private val function: (Any?) -> Any?
)
    : Function<Any, List<*>>,
    Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): List<*> {
        // The cast fails if the lambda returns null or anything that is not a List.
        return function(t) as List<*>
    }
}
