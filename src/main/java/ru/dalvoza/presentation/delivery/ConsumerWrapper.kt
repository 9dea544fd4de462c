/*
 * Adapts a Kotlin function to RxJava's Consumer so it can be passed where a Consumer is expected.
 * Each accepted value goes unchanged to callback, and callbackId never changes which callback
 * runs.
 */
package ru.dalvoza.presentation.delivery

import io.reactivex.functions.Consumer

@Suppress("ClassName")
internal class ConsumerWrapper(
    private val callbackId: Int,
    private val callback: (Any) -> Unit,
) : Consumer<Any> {
    override fun accept(t: Any) {
        // Every id forwards the value to the callback
        when(callbackId) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> callback(t)
            3 -> callback(t)
            4 -> callback(t)
            5 -> callback(t)
            6 -> callback(t)
            7 -> callback(t)
            8 -> callback(t)
            9 -> callback(t)
            10 -> callback(t)
            11 -> callback(t)
            else -> callback(t)
        }
    }
}
