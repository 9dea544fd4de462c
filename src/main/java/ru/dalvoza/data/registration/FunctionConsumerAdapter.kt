package ru.dalvoza.data.registration

import io.reactivex.SingleSource as w_2
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class FunctionConsumerAdapter(
    private val function: (Any) -> Any
) : Function<Any, w_2<*>>, Consumer<Any> {
    /**
     * Throws ClassCastException when the function's result is not a w_2.
     */
    override fun apply(o: Any): w_2<*> {
        return function.invoke(o) as w_2<*>
    }

    /**
     * The function's result is discarded here.
     */
    override fun accept(v: Any) {
        function.invoke(v)
    }
}
