package ru.dalvoza.domain.payment

import di.InstanceFactory
import di.InstanceProvider
import inject.Provider2
import ru.dalvoza.domain.order.OrderApi

class PaymentFlowUseCaseFactory(
    paymentDataSource: InstanceProvider<OrderApi>
) : InstanceFactory<PaymentFlowUseCase> {
    private val paymentDataSource: Provider2<OrderApi> = paymentDataSource

    /**
     * Each call creates a new PaymentFlowUseCase with the OrderApi resolved at that moment.
     */
    override fun get(): PaymentFlowUseCase {
        return PaymentFlowUseCase(paymentDataSource.get())
    }
}
