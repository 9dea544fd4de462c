/*
 * Lets one Kotlin lambda on single sources serve RxJava both as a mapping Function and as a
 * Consumer.
 */
package ru.dalvoza.domain.address.choose.addressfactory

import io.reactivex.SingleSource

import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class AddressFunctionAdapter(
    private val function: Function1<SingleSource<*>?, SingleSource<*>?>,
) : Function<SingleSource<*>?, SingleSource<*>?>, Consumer<SingleSource<*>?> {
    override fun apply(t: SingleSource<*>) = function(t)
    /**
     * Runs the same function and drops its result.
     */
    override fun accept(t: SingleSource<*>?) {
        function(t)
    }
}
