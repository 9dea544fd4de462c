/*
 * Adapts a Kotlin function to an RxJava Consumer, passing each value, null included, to it.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.issuing

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(value: Any?) = function.invoke(value)
}
