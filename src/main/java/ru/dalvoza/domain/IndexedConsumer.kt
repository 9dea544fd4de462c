/*
 * Wraps a lambda as an RxJava Consumer that carries an index; accept passes each item straight to
 * the action.
 */
package ru.dalvoza.domain

import io.reactivex.functions.Consumer

/**
 * T may be nullable, so accept also forwards null values to the action.
 */
class IndexedConsumer<T : Any?>(
    val index: Int,
    val action: (T) -> Unit
) : Consumer<T> {
    // Every index runs the same action.
    override fun accept(t: T): Unit = when (index) {
        0 -> action(t)
        1 -> action(t)
        2 -> action(t)
        3 -> action(t)
        4 -> action(t)
        5 -> action(t)
        6 -> action(t)
        7 -> action(t)
        8 -> action(t)
        9 -> action(t)
        10 -> action(t)
        11 -> action(t)
        12 -> action(t)
        13 -> action(t)
        14 -> action(t)
        15 -> action(t)
        else -> action(t)
    }
}
