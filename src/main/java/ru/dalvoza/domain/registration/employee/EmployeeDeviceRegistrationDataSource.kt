/*
 * An employee registration contract that adds no members to DeviceRegistrationDataSource.
 */
package ru.dalvoza.domain.registration.employee

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

interface EmployeeDeviceRegistrationDataSource : DeviceRegistrationDataSource
