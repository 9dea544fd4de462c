package ru.dalvoza.address.autocomplete.ui

import io.reactivex.CompletableSource as ReactiveSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

// Exposes one Kotlin function as both a mapping function and a consumer.
class FunctionAdapter(
    val mapper: (Any?) -> Any?
) : Consumer<Any?>, Function<Any?, ReactiveSource> {

    /**
     * The cast throws if the mapper returns null or anything other than a ReactiveSource.
     */
    override fun apply(t: Any): ReactiveSource = mapper(t) as ReactiveSource
    override fun accept(t: Any?) { mapper(t) }
}
