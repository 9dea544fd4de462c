/*
 * Requests payment data from OrderApi using the selected option's id. A courier PaymentInfo calls
 * requestPaymentOptions with its deliveryId, and an order PaymentInfo calls requestOrderPrice with
 * its orderId. Whatever Single OrderApi returns is passed back as is, with its element type left
 * as a star projection.
 */
package ru.dalvoza.domain.payment

import io.reactivex.Single
import ru.dalvoza.domain.order.OrderApi
import usecase.SingleUseCase

class EmployeePaymentInvoker(
    private val employeePaymentDataSource: OrderApi,
) : SingleUseCase<EmployeePaymentInvoker.PaymentContextParams>(0) {

    class PaymentContextParams(
        val paymentContext: PaymentInfo,
    )

    override fun execute(params: PaymentContextParams): Single<*> {
        /**
         * paymentOption lives on the base type, so both branches send the same option id.
         */
        val paymentMethod = params.paymentContext.paymentOption

        return when (val context = params.paymentContext) {
            is PaymentInfo.CourierPaymentInfo ->
                employeePaymentDataSource.requestPaymentOptions(
                    context.deliveryId,
                    paymentMethod.id
                )

            is PaymentInfo.OrderPaymentInfo -> employeePaymentDataSource.requestOrderPrice(
                context.orderId,
                paymentMethod.id
            )
        }
    }
}
