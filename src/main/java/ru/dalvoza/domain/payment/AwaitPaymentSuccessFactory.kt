package ru.dalvoza.domain.payment

import di.InstanceFactory
import inject.Provider2
import ru.dalvoza.domain.payment.PaymentFlowUseCase2 as IsPaymentSuccess

class AwaitPaymentSuccessFactory(
    isPaymentSuccess: PaymentFlowUseCaseFactory2
) : InstanceFactory<AwaitPaymentSuccess> {
    private val isPaymentSuccess: Provider2<IsPaymentSuccess> = isPaymentSuccess

    /**
     * Each call wraps a freshly resolved IsPaymentSuccess in a new AwaitPaymentSuccess.
     */
    override fun get(): AwaitPaymentSuccess {
        return AwaitPaymentSuccess(isPaymentSuccess.get())
    }
}
