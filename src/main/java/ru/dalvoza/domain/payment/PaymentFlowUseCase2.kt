/*
 * Emits true when none of a payment source's available actions is a payment action. Delivery
 * sources load the courier's delivery and compare action names. Order sources load either the
 * customer order or the employee's issuing order, depending on application type, and compare
 * Order.Action values directly against PAYMENT_ACTIONS.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import app.delivery3.GetDeliveryUseCase
import io.reactivex.Single
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.order.GetOrder
import ru.dalvoza.domain.order.Order
import app.tasks.TaskSourceHolder

class PaymentFlowUseCase2(
    private val getDelivery: GetDeliveryUseCase,
    private val getIssuingOrder: TaskSourceHolder,
    private val getOrder: GetOrder,
    private val applicationInfo: ApplicationInfo2,
) {

    /**
     * Delivery actions are matched by name against the names of PAYMENT_ACTIONS, and an empty
     * action list yields true.
     */
    fun buildPaymentFlow(
        paymentFlowType: PaymentSource
    ): Single<Boolean> = when (paymentFlowType) {
        is PaymentSource.CourierDeliverySource ->
            getDelivery.deliverySource
                .getDeliveryForCourier(paymentFlowType.deliveryId)
                .map { delivery -> delivery.availableActions.none { action -> action.name in PAYMENT_ACTIONS.map { it.name } } }

        is PaymentSource.OrderSource -> {
            // order actions come from the customer order or from the employee's issuing order
            val actions = when (applicationInfo.applicationType) {
                ApplicationType.CUSTOMER ->
                    getOrder.execute(GetOrder.GetOrderParams(paymentFlowType.orderId))
                        .map { order -> order.actions }

                ApplicationType.EMPLOYEE, ApplicationType.RETAIL ->
                    getIssuingOrder.taskDataSource
                        .getIssuingOrder(paymentFlowType.orderNumber)
                        .map { issuingOrder -> issuingOrder.actions }
            }

            // Example: actions [PAY_CASH, X] give false, because PAY_CASH is in the set, and [X]
            // gives true.
            actions.map { orderActions -> orderActions.none { action -> action in PAYMENT_ACTIONS } }
        }
    }

    companion object {
        @JvmField
        val PAYMENT_ACTIONS = setOf(
            Order.Action.PAY,
            Order.Action.PAY_CASH,
        )
    }
}
