/*
 * Dagger factory that builds a GetCurrentEmployee use case; each get() call asks the profile data
 * source provider for its value and wraps it in a new instance.
 */
package ru.dalvoza.domain.auth.employee.seller

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import dagger.internal.Provider as DaggerProvider

class EmployeeProfileFactory(
    employeeProfileDataSource: DaggerProvider<ProfileDataSource>
) : Factory<GetCurrentEmployee> {
    @JvmField
    val employeeProfileDataSource: Provider<ProfileDataSource> = employeeProfileDataSource

    override fun get(): GetCurrentEmployee {
        return GetCurrentEmployee(employeeProfileDataSource.get())
    }
}
