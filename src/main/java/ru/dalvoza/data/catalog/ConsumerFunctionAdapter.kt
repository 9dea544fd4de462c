/*
 * Wraps one untyped function so it can serve both as an RxJava Function and as a Consumer. apply
 * calls the function and casts the result to the type that kind fixes. A result of any other type
 * fails with ClassCastException. accept runs the function and drops its result.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.delivery.Delivery
import ru.dalvoza.domain.order.Order

class ConsumerFunctionAdapter(val kind: Int, val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Consumer<Any?> {
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t) as Page<*>
        1 -> function(t) as Gb.q_2
        2 -> function(t) as Delivery
        3 -> function(t) as Page<*>
        4 -> function(t) as Page<*>
        5 -> function(t) as Set<Order.Action>
        6 -> function(t) as io.reactivex.SingleSource<*>
        7 -> function(t) as io.reactivex.SingleSource<*>
        8 -> function(t) as List<*>
        else -> function(t) as io.reactivex.CompletableSource
    }

    /**
     * Kind 13 and every other kind take the same path, ignoring the function's result.
     */
    override fun accept(t: Any?) = when (kind) {
        13 -> function(t).run { Unit }
        else -> function(t).run { Unit }
    }
}
