/*
 * Logs an employee out by running a fixed sequence of resets. The PIN code is set to null and
 * biometrics are disabled first. The awaited registration, company and current-delivery calls
 * follow. The crash reporter's user id is cleared last.
 */
package ru.dalvoza.domain.auth.employee.seller

import biometric.BiometricDataSource
import crash.CrashReporter
import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolder
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource

class EmployeeLogout (
    private val authDataSource: EmployeeAuthDataSource,
    private val deliveryDataSource: DeliveryDataSource,
    private val employeeDeviceRegistrationDataSource: EmployeeDeviceRegistrationDataSource,
    private val erasePelnelinLogins: EmployeeDeliveryHolder,
    private val biometricDataSource: BiometricDataSource
) {
    /**
     * Each awaited call suspends until its Rx source finishes, and an error it throws skips every
     * step after it, so clearUserId runs only once all earlier steps have returned.
     */
    suspend operator fun invoke() {
        biometricDataSource.savePinCode(null)
        biometricDataSource.setBiometricEnabled(false)
        employeeDeviceRegistrationDataSource.loadInstallationSettings().await()
        erasePelnelinLogins.deliveryDataSource.clearPelnelinAccessCodes()
        authDataSource.updateCompany(null, true).await()
        deliveryDataSource.setCurrentDeliveryId(null).await()
        CrashReporter.clearUserId()
    }
}
