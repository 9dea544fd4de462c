package ru.dalvoza.domain.auth.employee

import javax.inject.Provider as a_2
import appinfo.ApplicationInfo
import company.CompanyDataSource
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory
import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2

class ChangeCompanyFactory(
    companyDataSource: g_2<CompanyDataSource>,
    customerLogout: g_2<CustomerLogout>,
    employeeLogout: EmployeeLogoutFactory,
    applicationInfo: g_2<ApplicationInfo>
) : c_2<ChangeCompany> {
    val companyDataSourceSupplier: a_2<CompanyDataSource>
    val customerLogoutSupplier: a_2<CustomerLogout>
    val employeeLogoutSupplier: a_2<EmployeeLogout>
    val applicationInfoSupplier: a_2<ApplicationInfo>

    init {
        companyDataSourceSupplier = companyDataSource
        customerLogoutSupplier = customerLogout
        employeeLogoutSupplier = employeeLogout
        applicationInfoSupplier = applicationInfo
    }

    /**
     * Every call builds a new ChangeCompany, resolving all four dependencies through their
     * suppliers at that moment.
     */
    override fun get(): ChangeCompany = ChangeCompany(
        companyDataSourceSupplier.get(),
        customerLogoutSupplier.get(),
        employeeLogoutSupplier.get(),
        applicationInfoSupplier.get()
    )
}
