/*
 * Runs a payment through a PELNELIN reader when the Observable is subscribed. It logs in with the
 * given credentials and refuses to continue while another payment is running. Otherwise it clears
 * the active session, sets up the reader and passes the access code as a controller parameter. The
 * payment itself is then left to payInternal on the same emitter.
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

class PelneLinPaymentSubscriber(private val paymentImpl: TwoCanPaymentImpl, private val credentials: Credentials, private val accessCode: String, private val paymentDescription: PaymentDescription) : ObservableOnSubscribe<PaymentStatus> {

    override fun subscribe(emitter: ObservableEmitter<PaymentStatus>) {
        // Login happens before the in-progress check, so it runs even when the payment is then
        // refused.
        TwoCanPaymentImpl.controller.login(credentials.username, credentials.password)

        val controller = TwoCanPaymentImpl.controller
        val context = paymentImpl.context
        // The reader can't be switched while a payment is running
        if (controller.paymentInProgress) {
            // Thrown from subscribe, so Observable.create delivers it to the subscriber as
            // onError.
            throw PaymentControllerException("payment is in progress")
        }
        // The session is cleared before the reader is set up, so the new reader does not reuse an
        // earlier session.
        controller.activeSession = null
        PaymentController.ReaderHandler.setup(context, controller.readerHandler, PaymentController.ReaderType.PELNELIN, null, null)

        val parameters = Hashtable<String, Any>().apply {
            put("AccessCode", accessCode)
        }

        TwoCanPaymentImpl.controller.setParameters(parameters)

        paymentImpl.payInternal(emitter, paymentDescription)
    }
}
