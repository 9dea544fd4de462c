package ru.dalvoza.domain.registration.employee

import app.di.support.ComponentImpl

class GetEmployeeDeviceRegistrationFactory(
    employeeDeviceRegistrationDataSource: ComponentImpl.SwitchingProvider<EmployeeDeviceRegistrationDataSource>,
) : u8.c_2<GetEmployeeDeviceRegistration> {

    val employeeDeviceRegistrationDataSourceProvider: P8.a_2<EmployeeDeviceRegistrationDataSource> =
        employeeDeviceRegistrationDataSource

    /**
     * Each get() builds a new use case and asks the provider for the data source at call time.
     */
    override fun get(): GetEmployeeDeviceRegistration {
        return GetEmployeeDeviceRegistration(employeeDeviceRegistrationDataSourceProvider.get())
    }
}
