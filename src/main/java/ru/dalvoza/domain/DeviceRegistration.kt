package ru.dalvoza.domain

import app.device.DeviceDataSource
import appinfo.ApplicationInfo2
import io.reactivex.Completable
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource

class DeviceRegistration(
    private val applicationInfo: ApplicationInfo2,
    private val customerDeviceDataSource: @JvmSuppressWildcards DeviceDataSource<DeviceRegistrationDataSource>,
    private val employeeDeviceDataSource: @JvmSuppressWildcards DeviceDataSource<EmployeeDeviceRegistrationDataSource>,
) {
    /**
     * The emitted identifiers are discarded, so callers only see completion or an error.
     */
    fun registerDevice(): Completable {
        // This when is an expression, so a new application mode needs its own branch here.
        return when (applicationInfo.getApplicationMode()) {
            ApplicationMode.USER -> customerDeviceDataSource.get()
            ApplicationMode.EMPLOYEE -> employeeDeviceDataSource.get()
        }.fetchDeviceIdentifiers().ignoreElement()
    }
}
