/*
 * Logs out the customer with the CHECK clear-cart strategy, then logs out the employee.
 */
package ru.dalvoza.domain.common

import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout

class CombinedLogout(
    private val userLogout: CustomerLogout,
    private val employeeLogout: EmployeeLogout
) {
    suspend fun logout() {
        // await suspends until this logout finishes. If it fails, the error is thrown and the
        // employee logout does not run.
        userLogout.logout(CustomerLogout.ClearCartStrategy.CHECK).await()
        employeeLogout()
    }
}
