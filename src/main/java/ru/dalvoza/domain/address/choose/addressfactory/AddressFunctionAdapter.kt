package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.SingleSource as w_2

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AddressFunctionAdapter(
    private val function: Function1<w_2<*>?, w_2<*>?>,
) : Function<w_2<*>?, w_2<*>?>, Consumer<w_2<*>?> {
    override fun apply(t: w_2<*>) = function(t)
    /**
     * Calls the same lambda and discards whatever it returns.
     */
    override fun accept(t: w_2<*>?) {
        function(t)
    }
}
