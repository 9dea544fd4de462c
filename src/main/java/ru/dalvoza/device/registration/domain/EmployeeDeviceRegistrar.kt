/*
 * Adapts employee device registration to DeviceRegistrar: token registration and removal use the
 * injected data source directly.
 */
package ru.dalvoza.device.registration.domain

import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationHolder

internal class EmployeeDeviceRegistrar(
    private val dataSource: EmployeeDeviceRegistrationDataSource,
    private val registerEmployeeDevice: EmployeeDeviceRegistrationHolder
) : DeviceRegistrar {
    override fun registerDevice(token: String) = dataSource.registerDevice(token)
    override fun unregisterDevice(token: String) = dataSource.unregisterDevice(token)
    /**
     * Syncing goes through the holder's data source, not the injected one; the fetched identifiers
     * are dropped, leaving only completion or error.
     */
    override fun syncDevice() = registerEmployeeDevice.employeeDeviceRegistrationDataSource.fetchDeviceIdentifiers().ignoreElement()
}
