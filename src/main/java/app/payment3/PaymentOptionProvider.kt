/*
 * Hands out a PaymentComponentImpl.Factory and is visible only inside this module.
 */
package app.payment3

import ru.dalvoza.order.payment.new_payment.presentation.PaymentComponentImpl

internal interface PaymentOptionProvider {

    fun getPaymentOption(): PaymentComponentImpl.Factory
}
