/*
 * Runs a payment through a reader chosen by name and device address when the Observable is
 * subscribed. It refuses to start while a payment is in progress, resets the session, sets up the
 * reader, registers cancellation, then logs in and authorizes. A failed authorization ends the
 * stream with an ErrorStatus and a normal completion. A PaymentControllerException ends it with
 * onError. Only after a successful authorization does payInternal take over the emitter.
 */
package ru.dalvoza.presentation.twocan.impl

import ibox.pro.sdk.external.PaymentController
import ibox.pro.sdk.external.PaymentControllerException
import java.util.Hashtable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import app.payment.PaymentDescription
import app.payment.PaymentStatus
import ru.dalvoza.domain.order.Credentials
import ru.dalvoza.retail.R

class ReaderPaymentSubscriber(private val paymentImpl: TwoCanPaymentImpl, private val readerType: String, private val deviceAddress: String, private val credentials: Credentials, private val paymentDescription: PaymentDescription) : ObservableOnSubscribe<PaymentStatus> {

    override fun subscribe(emitter: ObservableEmitter<PaymentStatus>) {
        val controller = TwoCanPaymentImpl.controller
        // valueOf needs the exact enum constant name and throws IllegalArgumentException
        // otherwise, which also reaches the subscriber as onError.
        val type = PaymentController.ReaderType.valueOf(readerType)
        val context = paymentImpl.context
        // The reader can't be switched while a payment is running
        if (controller.paymentInProgress) {
            throw PaymentControllerException("payment is in progress")
        }
        controller.activeSession = null
        PaymentController.ReaderHandler.setup(context, controller.readerHandler, type, deviceAddress, null)

        TwoCanPaymentImpl.controller.setParameters(
            Hashtable<String, Any>().apply {
                put("NOTUP", true)
            }
        )

        // Registered before login and authorization, so disposing the stream during those blocking
        // calls still stops the reader and cancels the controller.
        emitter.setCancellable(PaymentCancelAction(paymentImpl))

        try {
            TwoCanPaymentImpl.controller.login(credentials.username, credentials.password)
            val result = TwoCanPaymentImpl.controller.authorize(context)
            // A null result is treated the same as an unsuccessful one. Either case is reported as
            // a status value, not as a stream error.
            if (result == null || !result.isSuccess) {
                emitter.onNext(PaymentStatus.ErrorStatus(context.getString(R.string.twocan_authorization_failed)))
                emitter.onComplete()
                return
            }
        } catch (e: PaymentControllerException) {
            emitter.onError(e)
            return
        }

        paymentImpl.payInternal(emitter, paymentDescription)
    }
}
