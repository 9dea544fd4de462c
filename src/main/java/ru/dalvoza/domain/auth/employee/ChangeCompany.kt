package ru.dalvoza.domain.auth.employee

import appinfo.AppInfoUtils
import appinfo.ApplicationInfo
import company.CompanyDataSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout

class ChangeCompany(
    val companyDataSource: CompanyDataSource,
    val customerLogout: CustomerLogout,
    val employeeLogout: EmployeeLogout,
    val applicationInfo: ApplicationInfo,
) {
    /**
     * Cart clearing finishes before the company is switched. The runCatching around employee
     * logout also swallows CancellationException.
     */
    suspend operator fun invoke(companyId: String) {
        // A failed logout does not prevent switching the company
        runCatching { customerLogout.clearCart(CustomerLogout.ClearCartStrategy.CHECK).await() }
            .onFailure { if (it is CancellationException) throw it }
        if (AppInfoUtils.isEmployee(applicationInfo)) {
            // Employees are logged out before the new company is set.
            runCatching { employeeLogout() }
            companyDataSource.setCompany(companyId)
        } else {
            companyDataSource.setCompany(companyId)
        }
    }
}
