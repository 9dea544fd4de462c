package ru.dalvoza.domain.profile.employee

import io.reactivex.Single
import java.util.Optional
import ru.dalvoza.domain.order.Credentials

class EmployeeProfileLoader constructor(
    val profileDataSource: ProfileDataSource,
    val employeeProfileDataSource: ProfileDataSource
) {
    /** The current employee's card-terminal (2can) credentials, empty when the employee has none. */
    fun loadEmployeeProfile(): Single<Optional<Credentials>> {
        // An error from loadEmployees ends the chain before loadEmployeeProfile is ever called.
        return employeeProfileDataSource.loadEmployees().flatMap {
            profileDataSource.loadEmployeeProfile(it.id)
        }
    }
}
