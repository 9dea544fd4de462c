/*
 * Dagger factory that assembles a PaymentFlowUseCase2 on every get() from four providers, resolved
 * in constructor order.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import app.delivery3.GetDeliveryUseCase
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderUseCaseProvider
import app.tasks.TaskSourceHolder

class PaymentFlowUseCaseFactory2(
    private val getDelivery: Provider<GetDeliveryUseCase>,
    private val getIssuingOrder: Provider<TaskSourceHolder>,
    private val getOrder: OrderUseCaseProvider,
    private val applicationInfo: Provider<ApplicationInfo2>,
) : Factory<PaymentFlowUseCase2> {
    override fun get(): PaymentFlowUseCase2 {
        val delivery = getDelivery.get()
        val issuingOrder = getIssuingOrder.get()
        // OrderUseCaseProvider is not a javax Provider, but its get() has to yield the GetOrder
        // that PaymentFlowUseCase2 takes.
        val order = getOrder.get()
        val applicationInfo = applicationInfo.get()

        return PaymentFlowUseCase2(
            getDelivery = delivery,
            getIssuingOrder = issuingOrder,
            getOrder = order,
            applicationInfo = applicationInfo,
        )
    }
}
