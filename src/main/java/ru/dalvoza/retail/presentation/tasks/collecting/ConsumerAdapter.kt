package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.functions.Consumer as ValueConsumer

/**
 * Adapts a Kotlin lambda to ValueConsumer, passing each value through unchanged.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : ValueConsumer<T> {

    override fun accept(input: T) {
        this.function(input)
    }
}
