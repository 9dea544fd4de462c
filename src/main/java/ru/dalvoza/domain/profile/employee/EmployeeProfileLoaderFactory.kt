package ru.dalvoza.domain.profile.employee

class EmployeeProfileLoaderFactory(
    profileDataSource: u8.g_2<ProfileDataSource>,
    employeeProfileDataSource: u8.g_2<ProfileDataSource>
) : u8.c_2<EmployeeProfileLoader> {
    val profileDataSource: P8.a_2<ProfileDataSource> = profileDataSource
    val employeeProfileDataSource: P8.a_2<ProfileDataSource> = employeeProfileDataSource

    /**
     * Each call builds a new loader, with the profile source first as the constructor expects.
     */
    override fun get(): EmployeeProfileLoader {
        return EmployeeProfileLoader(profileDataSource.get(), employeeProfileDataSource.get())
    }
}
