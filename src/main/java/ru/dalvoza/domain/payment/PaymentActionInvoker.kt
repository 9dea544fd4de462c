/*
 * Starts the payment action for a PaymentInfo by calling a data source with the option's code and
 * the payment id, which may be null and is passed through as given. Courier payments use
 * OrderApi.requestOrderDetails with the deliveryId whatever the application type. Order payments
 * split by application type: the customer app calls OrderRequests.checkoutUrl, while employee and
 * retail apps call OrderApi.requestOrderList, both with the orderId.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import io.reactivex.Single
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.order.OrderRequests
import usecase.SingleUseCase

class PaymentActionInvoker(
    private val employeePaymentDataSource: OrderApi,
    private val customerPaymentDataSource: OrderRequests,
    private val applicationInfo: ApplicationInfo2,
) : SingleUseCase<PaymentActionInvoker.PaymentActionParams>(0) {

    class PaymentActionParams(
        val paymentContext: PaymentInfo,
        val paymentId: String?,
    )

    override fun execute(params: PaymentActionParams): Single<*> =
        when (val context = params.paymentContext) {
            is PaymentInfo.CourierPaymentInfo ->
                employeePaymentDataSource.requestOrderDetails(
                    context.deliveryId,
                    context.paymentOption.code,
                    params.paymentId,
                )

            is PaymentInfo.OrderPaymentInfo -> when (applicationInfo.applicationType) {
                ApplicationType.CUSTOMER -> customerPaymentDataSource.checkoutUrl(
                    context.orderId,
                    context.paymentOption.code,
                    params.paymentId,
                )

                ApplicationType.EMPLOYEE, ApplicationType.RETAIL -> employeePaymentDataSource.requestOrderList(
                    context.orderId,
                    context.paymentOption.code,
                    params.paymentId,
                )
            }
        }
}
