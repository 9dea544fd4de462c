/*
 * Builds a PaymentCallbackHandler by pulling a Context and a Gson from the shared providers at the
 * moment create is called, and adding the per-payment arguments.
 */
package ru.dalvoza.presentation.twocan.impl

import ibox.pro.sdk.external.PaymentContext
import app.payment.PaymentStatus

class PaymentCallbackHandlerFactoryImpl(private val delegateFactory: TwoCanDependencies) : PaymentCallbackHandler.PaymentCallbackHandlerFactory {

    override fun create(paymentContext: PaymentContext, onStateChanged: (PaymentStatus) -> Unit, onStop: () -> Unit): PaymentCallbackHandler {
        // get() runs on every create call, so each handler receives whatever instances the
        // providers hand out at that time.
        val context = delegateFactory.contextProvider.get()
        val gson = delegateFactory.gsonProvider.get()
        return PaymentCallbackHandler(context, gson, paymentContext, onStateChanged, onStop)
    }
}
