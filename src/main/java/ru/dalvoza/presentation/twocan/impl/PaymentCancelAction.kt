/*
 * Stops an ongoing payment when the Rx subscription is disposed. It works through the controller
 * shared by TwoCanPaymentImpl.
 */
package ru.dalvoza.presentation.twocan.impl

import io.reactivex.functions.Cancellable

class PaymentCancelAction(private val paymentImpl: TwoCanPaymentImpl) : Cancellable {

    override fun cancel() {
        val controller = TwoCanPaymentImpl.controller
        val readerHandler = controller.readerHandler
        // The reader is stopped and marked inactive before the controller is cancelled.
        readerHandler.stop()
        readerHandler.active = false
        controller.cancel()
    }
}
