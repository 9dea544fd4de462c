/*
 * A Dagger factory that builds a new GetEmployeeDeviceRegistration on each get call. It resolves
 * the data source from the provider every time, so whether that instance is shared depends on the
 * provider.
 */
package ru.dalvoza.domain.registration.employee

class GetEmployeeDeviceRegistrationFactory(
    employeeDeviceRegistrationDataSource: javax.inject.Provider<EmployeeDeviceRegistrationDataSource>,
) : dagger.internal.Factory<GetEmployeeDeviceRegistration> {

    val employeeDeviceRegistrationDataSourceProvider: javax.inject.Provider<EmployeeDeviceRegistrationDataSource> =
        employeeDeviceRegistrationDataSource

    override fun get(): GetEmployeeDeviceRegistration {
        return GetEmployeeDeviceRegistration(employeeDeviceRegistrationDataSourceProvider.get())
    }
}
