/*
 * Supplies PaymentFlowUseCase instances for dependency injection, keeping the OrderApi behind a
 * Provider.
 */
package ru.dalvoza.domain.payment

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderApi

class PaymentFlowUseCaseFactory(
    paymentDataSource: Provider<OrderApi>
) : Factory<PaymentFlowUseCase> {
    private val paymentDataSource: Provider<OrderApi> = paymentDataSource

    override fun get(): PaymentFlowUseCase {
        // Every call resolves the provider again and builds a new use case.
        return PaymentFlowUseCase(paymentDataSource.get())
    }
}
