/*
 * Wraps one untyped function as an RxJava Consumer that discards its result and as a Function that
 * casts its result to ChooseMap.Item.
 */
package ru.dalvoza.domain.auth

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.dalvoza.presentation.choose.map.data.ChooseMap

class ChooseMapAdapter(
    val function: (Any?) -> Any?
) : Consumer<Any?>, Function<Any, ChooseMap.Item> {
    override fun accept(t: Any?) {
        function(t)
    }

    override fun apply(t: Any): ChooseMap.Item = function(t) as ChooseMap.Item
}
