package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import di.InstanceFactory
import di.InstanceProvider
import inject.Provider2
import ru.dalvoza.domain.order.OrderRequests

class CheckoutUseCaseFactory(
    customerPaymentDataSource: InstanceProvider<OrderRequests>,
    applicationInfo: InstanceProvider<ApplicationInfo2>
) : InstanceFactory<CheckoutUseCase> {
    private val customerPaymentDataSource: Provider2<OrderRequests> = customerPaymentDataSource
    private val applicationInfo: Provider2<ApplicationInfo2> = applicationInfo

    /**
     * Both providers are resolved on every call, so each CheckoutUseCase gets whatever instances
     * they return at that time.
     */
    override fun get(): CheckoutUseCase {
        return CheckoutUseCase(customerPaymentDataSource.get(), applicationInfo.get())
    }
}
