package ru.dalvoza.data.profile

import io.reactivex.functions.Consumer

class ConsumerAdapter<T : Any>(
    // Tells the call sites apart; every site forwards the value the same way
    @JvmField val variant: Int,
    @JvmField val callback: (T) -> Unit
) : Consumer<T> {

    /**
     * Ignores variant and hands t straight to callback.
     */
    override fun accept(t: T) {
        callback.invoke(t)
    }
}
