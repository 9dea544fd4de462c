/*
 * Holds a single EmployeeDeviceRegistrationDataSource as a read-only property and has no behavior.
 */
package ru.dalvoza.domain.registration.employee

class EmployeeDeviceRegistrationHolder(val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource)
