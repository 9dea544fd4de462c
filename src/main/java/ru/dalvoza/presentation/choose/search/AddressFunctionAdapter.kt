/*
 * Wraps one Kotlin function so RxJava can use it as a mapper that returns the address, or as a
 * consumer that calls it and drops the result.
 */
package ru.dalvoza.presentation.choose.search

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.dalvoza.domain.order.FullAddressInfo

class AddressFunctionAdapter(val function: Function1<Any?, FullAddressInfo>) : Function<Any, FullAddressInfo>, Consumer<Any?> {
    override fun apply(t: Any): FullAddressInfo {
        return this.function.invoke(t)
    }

    override fun accept(t: Any?) {
        this.function.invoke(t)
    }

}
