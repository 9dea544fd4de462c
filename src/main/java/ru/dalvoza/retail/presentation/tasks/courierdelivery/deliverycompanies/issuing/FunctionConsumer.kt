package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import F8.f_2

/**
 * Forwards every value passed to c, including null, to the wrapped function unchanged.
 */
internal class FunctionConsumer(private val function: (Any?) -> Unit) : f_2<Any?> {
    override fun c(value: Any?) = function.invoke(value)
}
