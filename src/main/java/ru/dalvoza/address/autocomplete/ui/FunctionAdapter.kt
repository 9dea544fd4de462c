package ru.dalvoza.address.autocomplete.ui

import io.reactivex.CompletableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Exposes one Kotlin function as both a mapping function and a consumer.
class FunctionAdapter(
    val mapper: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, CompletableSource> {

    /**
     * The cast throws if the mapper returns null or anything other than a CompletableSource.
     */
    override fun apply(t: Any): CompletableSource = mapper(t) as CompletableSource
    override fun accept(t: Any?) { mapper(t) }
}
