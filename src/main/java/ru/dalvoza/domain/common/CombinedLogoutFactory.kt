/*
 * Builds a CombinedLogout on each get, taking the customer logout from its Provider and the
 * employee logout from EmployeeLogoutFactory's get.
 */
package ru.dalvoza.domain.common

import javax.inject.Provider
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory

class CombinedLogoutFactory(
    private val userLogout: Provider<CustomerLogout>,
    private val employeeLogout: EmployeeLogoutFactory
) : Provider<CombinedLogout> {
    override fun get() = CombinedLogout(
        userLogout.get(),
        employeeLogout.get()
    )
}
