/*
 * Adapts a Kotlin function to RxJava's Consumer so it can be handed to Rx callbacks; accept passes
 * each item to action.
 */
package ru.dalvoza.domain.order

import io.reactivex.functions.Consumer

class IndexedConsumer (
        val index: Int,
        val action: Function1<@ParameterName(name = "it") Any, Unit>
) : Consumer<Any> {

        override fun accept(it: Any) {
                // Every branch, else included, calls action with the same item, so index 0, 16 or
                // 99 all behave alike.
                when(index) {
                        0 -> action(it)
                        1 -> action(it)
                        2 -> action(it)
                        3 -> action(it)
                        4 -> action(it)
                        5 -> action(it)
                        6 -> action(it)
                        7 -> action(it)
                        8 -> action(it)
                        9 -> action(it)
                        10 -> action(it)
                        11 -> action(it)
                        12 -> action(it)
                        13 -> action(it)
                        14 -> action(it)
                        15 -> action(it)
                        16 -> action(it)
                        else -> action(it)
                }
        }


}
