package ru.dalvoza.domain.profile.employee

import io.reactivex.internal.operators.single.SingleFlatMap

class EmployeeProfileLoader constructor(
    val profileDataSource: ProfileDataSource,
    val employeeProfileDataSource: ProfileDataSource
) {
    fun loadEmployeeProfile(): SingleFlatMap<Employee, Any?> {
        // An error from loadEmployees ends the chain before loadEmployeeProfile is ever called.
        return SingleFlatMap<Employee, Any?>(employeeProfileDataSource.loadEmployees()) {
            profileDataSource.loadEmployeeProfile(it.id)
        }
    }
}
