/*
 * Holds what the click listener needs to run a cash payment: the schedulers, the checkout and
 * completion use cases, and the payment info. On start it only pushes the amount to pay to the
 * view, and the Factory creates one presenter per payment info.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.cash

import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.payment.CompletePaymentUseCase
import ru.dalvoza.domain.payment.PaymentFlowUseCase
import ru.dalvoza.domain.payment.PaymentInfo
import ru.dalvoza.presentation.base.BasePresenter2

public class CashPaymentPresenter(
    val rxSchedulers: SchedulerProvider,
    val checkoutCash: PaymentFlowUseCase,
    val passPayment: CompletePaymentUseCase,
    val paymentContext: PaymentInfo
) : BasePresenter2<CashPaymentView>() {
    interface Factory {
        fun create(paymentContext: PaymentInfo): CashPaymentPresenter
    }

    override fun start() {
        this.view.showAmount(paymentContext.toPay)
    }

}
