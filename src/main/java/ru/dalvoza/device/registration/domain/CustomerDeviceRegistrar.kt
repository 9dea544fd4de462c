/*
 * Adapts customer device registration to DeviceRegistrar: token calls go straight to the data
 * source, while syncing runs the registration-and-tracking use case.
 */
package ru.dalvoza.device.registration.domain

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationUseCase

internal class CustomerDeviceRegistrar(
    private val dataSource: DeviceRegistrationDataSource,
    private val registerCustomerDevice: DeviceRegistrationUseCase
) : DeviceRegistrar {
    override fun registerDevice(token: String) = dataSource.registerDevice(token)
    override fun unregisterDevice(token: String) = dataSource.unregisterDevice(token)
    /**
     * ignoreElement drops the emitted value, so callers see only completion or the error.
     */
    override fun syncDevice() = registerCustomerDevice.registerDeviceAndTrack().ignoreElement()
}
