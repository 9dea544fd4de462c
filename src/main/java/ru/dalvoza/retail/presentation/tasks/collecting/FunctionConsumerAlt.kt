/*
 * Passes each value given to this RxJava Consumer straight to the wrapped Kotlin function.
 */
package ru.dalvoza.retail.presentation.tasks.collecting

import io.reactivex.functions.Consumer

internal class FunctionConsumerAlt(val function: ((Any?) -> Unit)) : Consumer<Any?> {

    override fun accept(data: Any?) {
        function(data)
    }
}
