/*
 * Adapts a Kotlin function that yields an AddressFromMap suggestion event to RxJava's Function and
 * Consumer; accept calls it and discards that event.
 */
package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.search.SuggestionEvent

class SuggestionFunctionAdapter(val function: Function1<Any?, SuggestionEvent.AddressFromMap>) : Function<Any, SuggestionEvent.AddressFromMap>, Consumer<Any?> {

    override fun apply(p1: Any): SuggestionEvent.AddressFromMap {
        return this.function.invoke(p1)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
