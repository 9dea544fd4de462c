/*
 * Exposes the employee device token as a Single by delegating directly to loadPushSettings on the
 * data source.
 */
package ru.dalvoza.domain.registration.employee

import flex.FlexUtils
import io.reactivex.Single

class GetEmployeeDeviceRegistration(
    val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource,
) : FlexUtils(0) {

    fun getDeviceToken(): Single<String> = employeeDeviceRegistrationDataSource.loadPushSettings()
}
