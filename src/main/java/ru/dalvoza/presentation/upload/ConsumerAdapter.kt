/*
 * Adapts a Kotlin lambda into an RxJava Consumer and passes each value through.
 */
package ru.dalvoza.presentation.upload

import io.reactivex.functions.Consumer

class ConsumerAdapter(private val listener: (Any?) -> Unit) : Consumer<Any> {
    override fun accept(value: Any) {
        listener(value)
    }
}
