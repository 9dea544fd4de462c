/*
 * Builds EmployeeProfileLoader instances for Dagger from two ProfileDataSource providers, handing
 * them over in the same order as the loader's constructor.
 */
package ru.dalvoza.domain.profile.employee

class EmployeeProfileLoaderFactory(
    profileDataSource: dagger.internal.Provider<ProfileDataSource>,
    employeeProfileDataSource: dagger.internal.Provider<ProfileDataSource>
) : dagger.internal.Factory<EmployeeProfileLoader> {
    val profileDataSource: javax.inject.Provider<ProfileDataSource> = profileDataSource
    val employeeProfileDataSource: javax.inject.Provider<ProfileDataSource> = employeeProfileDataSource

    /**
     * Each call asks both providers again and constructs a new loader.
     */
    override fun get(): EmployeeProfileLoader {
        return EmployeeProfileLoader(profileDataSource.get(), employeeProfileDataSource.get())
    }
}
