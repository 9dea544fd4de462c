package ru.dalvoza.data.registration

import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerAdapter(
    private val function: (Any) -> Any
) : Function<Any, SingleSource<*>>, Consumer<Any> {
    /**
     * Throws ClassCastException when the function's result is not a SingleSource.
     */
    override fun apply(o: Any): SingleSource<*> {
        return function.invoke(o) as SingleSource<*>
    }

    /**
     * The function's result is discarded here.
     */
    override fun accept(v: Any) {
        function.invoke(v)
    }
}
