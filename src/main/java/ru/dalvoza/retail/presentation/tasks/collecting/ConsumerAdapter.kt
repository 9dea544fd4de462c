package ru.dalvoza.retail.presentation.tasks.collecting

import ru.dalvoza.data.cart.ValueConsumer

/**
 * Adapts a Kotlin lambda to ValueConsumer, passing each value through unchanged.
 */
class ConsumerAdapter<T>(private val function: (T) -> Unit) : ValueConsumer<T> {

    override fun consume(input: T) {
        this.function(input)
    }
}
