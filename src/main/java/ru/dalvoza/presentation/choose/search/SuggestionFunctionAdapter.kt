package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer as f_2
import io.reactivex.functions.Function as h_2
import app.search.SuggestionEvent

class SuggestionFunctionAdapter(val function: Function1<Any?, SuggestionEvent.AddressFromMap>) : h_2<Any, SuggestionEvent.AddressFromMap>, f_2<Any?> {

    /**
     * apply returns the wrapped function's value, and c invokes the same function for its effect
     * only.
     */
    override fun apply(p1: Any): SuggestionEvent.AddressFromMap {
        return this.function.invoke(p1)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
