package ru.dalvoza.domain.payment

import ru.dalvoza.domain.order.OrderApi

class EmployeePaymentFactory(
    employeePaymentDataSource: u8.g_2<OrderApi>
) : u8.c_2<CompletePaymentUseCase> {
    private val provider: P8.a_2<OrderApi> = employeePaymentDataSource

    /**
     * Builds a new CompletePaymentUseCase on every call; nothing is cached here.
     */
    override fun get(): CompletePaymentUseCase {
        return CompletePaymentUseCase(
            provider.get()
        )
    }
}
