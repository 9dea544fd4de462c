/*
 * Adapts one untyped function to RxJava's Function and Consumer interfaces. apply calls the
 * function and casts the result to the type tied to kind. Kinds 9 and above all expect an
 * ObservableSource. accept runs the function only for its effects.
 */
package ru.dalvoza.data.catalog

import ru.dalvoza.domain.common.Page
import ru.dalvoza.domain.order.Credentials

class ResultMapperAdapter(val kind: Int, val function: (Any?) -> Any?) : io.reactivex.functions.Function<Any, Any?>,
    io.reactivex.functions.Consumer<Any?> {
    /**
     * Each cast here is to a non-null type, so a null result throws even though apply's return
     * type allows null.
     */
    override fun apply(t: Any): Any? = when (kind) {
        0 -> function(t) as Page<*>
        1 -> function(t) as List<*>
        2 -> function(t) as Credentials
        3 -> function(t) as io.reactivex.SingleSource<*>
        4 -> function(t) as io.reactivex.CompletableSource
        5 -> function(t) as io.reactivex.CompletableSource
        6 -> function(t) as io.reactivex.SingleSource<*>
        7 -> function(t) as io.reactivex.SingleSource<*>
        8 -> function(t) as io.reactivex.MaybeSource<*>
        9 -> function(t) as io.reactivex.ObservableSource<*>
        else -> function(t) as io.reactivex.ObservableSource<*>
    }

    override fun accept(t: Any?) = function(t).run { Unit }
}
