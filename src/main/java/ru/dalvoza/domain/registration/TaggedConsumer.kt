/*
 * Adapts a Kotlin lambda to RxJava's Consumer and keeps an integer tag alongside it.
 */
package ru.dalvoza.domain.registration

import io.reactivex.functions.Consumer

// Shared consumer wrapper; every tag forwards the value to the action.
class TaggedConsumer(val tag: Int, val action: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * Exceptions from action pass straight out of accept; under doOnSuccess, as in
     * DeviceRegistrationUseCase, they become the Single's error.
     */
    override fun accept(value: Any?) {
        // Negative tags take the else branch, which does the same.
        when (tag) {
            0 -> action.invoke(value)
            1 -> action.invoke(value)
            2 -> action.invoke(value)
            3 -> action.invoke(value)
            4 -> action.invoke(value)
            5 -> action.invoke(value)
            6 -> action.invoke(value)
            7 -> action.invoke(value)
            8 -> action.invoke(value)
            9 -> action.invoke(value)
            10 -> action.invoke(value)
            11 -> action.invoke(value)
            12 -> action.invoke(value)
            13 -> action.invoke(value)
            14 -> action.invoke(value)
            else -> action.invoke(value)
        }
    }
}
