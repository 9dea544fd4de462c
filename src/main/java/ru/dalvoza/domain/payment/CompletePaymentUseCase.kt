/*
 * Completes a payment by sending the payment id and the optional JSON body to OrderApi. The call
 * depends on the kind of PaymentInfo: courier payments go through sendOrderCancel with the
 * deliveryId, and order payments go through sendOrderUpdate with the orderId. The Completable from
 * that call is returned unchanged, so its errors and completion reach the caller directly.
 */
package ru.dalvoza.domain.payment

import com.google.gson.JsonObject
import io.reactivex.Completable
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.order.OrderApi

class CompletePaymentUseCase(
    private val employeePaymentDataSource: OrderApi,
) : UseCase<CompletePaymentUseCase.CompletePaymentParams>() {

    class CompletePaymentParams(
        val paymentContext: PaymentInfo,
        val paymentId: String,
        val gson: JsonObject?,
    )

    override fun execute(params: CompletePaymentParams): Completable {
        val context = params.paymentContext
        val gson = params.gson
        val paymentId = params.paymentId

        /**
         * The when is used as an expression, so it needs a branch for every PaymentInfo subtype,
         * and a new subtype will not compile until one is added.
         */
        return when (context) {
            is PaymentInfo.CourierPaymentInfo -> {
                employeePaymentDataSource.sendOrderCancel(
                    context.deliveryId,
                    paymentId,
                    gson
                )
            }

            is PaymentInfo.OrderPaymentInfo -> {
                employeePaymentDataSource.sendOrderUpdate(
                    context.orderId,
                    paymentId,
                    gson
                )
            }
        }
    }

    /**
     * Returns the same Completable as execute, typed only as Any.
     */
    fun buildUseCase(params: CompletePaymentParams): Any = execute(params)
}
