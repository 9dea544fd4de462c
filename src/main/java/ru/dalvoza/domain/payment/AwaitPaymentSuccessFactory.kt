/*
 * Supplies AwaitPaymentSuccess instances, taking the payment check from
 * PaymentFlowUseCaseFactory2.
 */
package ru.dalvoza.domain.payment

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.payment.PaymentFlowUseCase2 as IsPaymentSuccess

class AwaitPaymentSuccessFactory(
    isPaymentSuccess: PaymentFlowUseCaseFactory2
) : Factory<AwaitPaymentSuccess> {
    /**
     * The factory is stored as a Provider of PaymentFlowUseCase2, so its get() runs only when a
     * use case is built.
     */
    private val isPaymentSuccess: Provider<IsPaymentSuccess> = isPaymentSuccess

    override fun get(): AwaitPaymentSuccess {
        return AwaitPaymentSuccess(isPaymentSuccess.get())
    }
}
