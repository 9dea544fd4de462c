package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import io.reactivex.functions.Consumer as f_2

/**
 * Forwards every value passed to c, including null, to the wrapped function unchanged.
 */
internal class FunctionConsumer(private val function: (Any?) -> Unit) : f_2<Any?> {
    override fun accept(value: Any?) = function.invoke(value)
}
