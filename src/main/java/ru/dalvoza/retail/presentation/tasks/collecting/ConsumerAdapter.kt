package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.functions.Consumer

/**
 * Adapts a Kotlin lambda to Consumer, passing each value through unchanged.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(input: T) {
        this.function(input)
    }
}
