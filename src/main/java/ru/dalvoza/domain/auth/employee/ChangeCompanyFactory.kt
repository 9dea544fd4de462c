/*
 * Dagger factory for ChangeCompany: it stores providers for the company data source, customer
 * logout, employee logout and application info, and get builds a new ChangeCompany from their
 * current values, passed in constructor order.
 */
package ru.dalvoza.domain.auth.employee

import javax.inject.Provider
import appinfo.ApplicationInfo
import company.CompanyDataSource
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory
import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider

class ChangeCompanyFactory(
    companyDataSource: DaggerProvider<CompanyDataSource>,
    customerLogout: DaggerProvider<CustomerLogout>,
    employeeLogout: EmployeeLogoutFactory,
    applicationInfo: DaggerProvider<ApplicationInfo>
) : Factory<ChangeCompany> {
    val companyDataSourceSupplier: Provider<CompanyDataSource>
    val customerLogoutSupplier: Provider<CustomerLogout>
    val employeeLogoutSupplier: Provider<EmployeeLogout>
    val applicationInfoSupplier: Provider<ApplicationInfo>

    init {
        companyDataSourceSupplier = companyDataSource
        customerLogoutSupplier = customerLogout
        // EmployeeLogoutFactory itself serves as the provider, so each get asks that factory for
        // the EmployeeLogout instead of going through a separate Dagger Provider.
        employeeLogoutSupplier = employeeLogout
        applicationInfoSupplier = applicationInfo
    }

    override fun get(): ChangeCompany = ChangeCompany(
        companyDataSourceSupplier.get(),
        customerLogoutSupplier.get(),
        employeeLogoutSupplier.get(),
        applicationInfoSupplier.get()
    )
}
