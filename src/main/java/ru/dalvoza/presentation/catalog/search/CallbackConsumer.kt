/*
 * Wraps a Kotlin lambda as an RxJava Consumer, passing each value through unchanged.
 */
package ru.dalvoza.presentation.catalog.search

class CallbackConsumer(
    private val function: (Any?) -> Unit
) : io.reactivex.functions.Consumer<Any?> {

    override fun accept(value: Any?) {
        function(value)
    }
}
