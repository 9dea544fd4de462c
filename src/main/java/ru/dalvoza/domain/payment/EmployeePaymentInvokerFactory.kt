/*
 * Dagger factory that builds a new EmployeePaymentInvoker on every get(), taking the OrderApi from
 * the provider module at that moment.
 */
package ru.dalvoza.domain.payment

import dagger.internal.Factory
import component.PaymentModule as EmployeeModule

class EmployeePaymentInvokerFactory(
    private val employeePaymentDataSource: EmployeeModule.EmployeePaymentDataSourceProviderModule,
) : Factory<EmployeePaymentInvoker> {

    override fun get(): EmployeePaymentInvoker {
        val employeePaymentDataSource = employeePaymentDataSource.get()

        return EmployeePaymentInvoker(employeePaymentDataSource)
    }
}
