/*
 * Declares two builders of PaymentStatus streams from credentials and a PaymentDescription: one
 * also takes a payment id, the other a card number and cardholder.
 */
package app.payment

import io.reactivex.internal.operators.observable.ObservableCreate
import ru.dalvoza.domain.order.Credentials

interface PaymentUseCaseFactory {

    fun createPayment(
        credentials: Credentials,
        paymentId: String,
        description: PaymentDescription
    ): ObservableCreate<PaymentStatus>

    fun createPaymentWithCard(
        credentials: Credentials,
        description: PaymentDescription,
        cardNumber: String,
        cardholder: String
    ): ObservableCreate<PaymentStatus>
}
