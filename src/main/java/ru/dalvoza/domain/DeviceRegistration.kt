/*
 * Registers the device by fetching its identifiers from one of two lazily injected data sources,
 * chosen by the employee flag, and reports only completion or failure.
 */
package ru.dalvoza.domain

import app.di.EmployeeFlags
import dagger.Lazy
import appinfo.ApplicationInfo2
import io.reactivex.Completable
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource

class DeviceRegistration(
    private val applicationInfo: ApplicationInfo2,
    private val customerDeviceDataSource: @JvmSuppressWildcards Lazy<DeviceRegistrationDataSource>,
    private val employeeDeviceDataSource: @JvmSuppressWildcards Lazy<EmployeeDeviceRegistrationDataSource>,
) {
    /**
     * ignoreElement drops the fetched identifiers, so callers learn only whether the fetch
     * succeeded or failed.
     */
    fun registerDevice(): Completable {
        // The app runs in user or employee mode; each registers the device through its own source.
        return if (EmployeeFlags.isEmployee) {
            // Lazy.get() is called only on the branch taken, so this call never builds the other
            // mode's source.
            employeeDeviceDataSource.get()
        } else {
            customerDeviceDataSource.get()
        }.fetchDeviceIdentifiers().ignoreElement()
    }
}
