/*
 * Dagger factory that builds a PaymentActionInvoker on each get(), resolving the employee and
 * customer data source modules and the ApplicationInfo2 provider at that moment.
 */
package ru.dalvoza.domain.payment

import appinfo.ApplicationInfo2
import dagger.internal.Factory
import javax.inject.Provider
import component.PaymentModule

class PaymentActionInvokerFactory(
    private val employeePaymentDataSource: PaymentModule.EmployeePaymentDataSourceProviderModule,
    private val customerPaymentDataSource: PaymentModule.CustomerPaymentDataSourceProviderModule,
    private val applicationInfo: Provider<ApplicationInfo2>,
) : Factory<PaymentActionInvoker> {
    /**
     * Both data sources are resolved on every call, although order payments use only one of them
     * for a given application type.
     */
    override fun get(): PaymentActionInvoker {
        val employeePaymentDataSource = employeePaymentDataSource.get()
        val customerPaymentDataSource = customerPaymentDataSource.get()
        val applicationInfo = applicationInfo.get()

        return PaymentActionInvoker(
            employeePaymentDataSource = employeePaymentDataSource,
            customerPaymentDataSource = customerPaymentDataSource,
            applicationInfo = applicationInfo,
        )
    }
}
