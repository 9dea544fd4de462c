/*
 * Use case that takes NoParams and returns the stream from ProfileDataSource.loadEmployees()
 * unchanged.
 */
package ru.dalvoza.domain.auth.employee.seller

import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import usecase.ReactiveUseCase

class GetCurrentEmployee(
    private val employeeProfileDataSource: ProfileDataSource
) : ReactiveUseCase<NoParams>() {
    override fun execute(params: NoParams) = employeeProfileDataSource.loadEmployees()
}
