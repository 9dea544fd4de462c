/*
 * Adapts a Kotlin function into an RxJava Consumer, calling the function once for each accepted
 * value.
 */
package ru.dalvoza.retail.presentation.check

import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val function: (T) -> Unit) : Consumer<T> {

    override fun accept(value: T) {
        function(value)
    }

}
