/*
 * Dagger factory that builds a new CompletePaymentUseCase on each get call, passing it whatever
 * OrderApi the injected provider returns at that moment.
 */
package ru.dalvoza.domain.payment

import ru.dalvoza.domain.order.OrderApi

class EmployeePaymentFactory(
    employeePaymentDataSource: dagger.internal.Provider<OrderApi>
) : dagger.internal.Factory<CompletePaymentUseCase> {
    private val provider: javax.inject.Provider<OrderApi> = employeePaymentDataSource

    override fun get(): CompletePaymentUseCase {
        return CompletePaymentUseCase(
            provider.get()
        )
    }
}
