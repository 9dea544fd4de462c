/*
 * Wraps a Kotlin function on FullAddressInfo so RxJava can use it as a mapper, whose output goes
 * downstream, or as a Consumer.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

import ru.dalvoza.domain.order.FullAddressInfo

class OrderFunctionAdapter(
    private val function: Function1<FullAddressInfo?, FullAddressInfo?>,
) : Function<FullAddressInfo?, FullAddressInfo?>, Consumer<FullAddressInfo?> {
    override fun apply(t: FullAddressInfo): FullAddressInfo? {
        return function(t)
    }

    /**
     * The result is dropped, so only side effects count here.
     */
    override fun accept(t: FullAddressInfo?) {
        function(t)
    }
}
