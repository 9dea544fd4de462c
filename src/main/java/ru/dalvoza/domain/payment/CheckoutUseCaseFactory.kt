/*
 * Supplies CheckoutUseCase instances for dependency injection, resolving the order requests and
 * application info providers only when get() runs.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.order.OrderRequests

class CheckoutUseCaseFactory(
    customerPaymentDataSource: Provider<OrderRequests>,
    applicationInfo: Provider<ApplicationInfo2>
) : Factory<CheckoutUseCase> {
    private val customerPaymentDataSource: Provider<OrderRequests> = customerPaymentDataSource
    private val applicationInfo: Provider<ApplicationInfo2> = applicationInfo

    override fun get(): CheckoutUseCase {
        // Arguments follow the CheckoutUseCase constructor order; every call builds a new
        // instance.
        return CheckoutUseCase(customerPaymentDataSource.get(), applicationInfo.get())
    }
}
