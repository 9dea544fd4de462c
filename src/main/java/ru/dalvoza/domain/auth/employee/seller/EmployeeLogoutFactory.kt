/*
 * Dagger factory that creates a new EmployeeLogout on each get() call. Four dependencies arrive as
 * Providers and the fifth as an EmployeeDeliveryHolderFactory. Each of them is resolved by its own
 * get() when get() runs here, and the results go to EmployeeLogout under the same parameter names.
 */
package ru.dalvoza.domain.auth.employee.seller

import biometric.BiometricDataSource
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.order.employee.EmployeeDeliveryHolderFactory
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource

/**
 * The constructor stores only providers and factories, not instances, so building this factory
 * does not touch any data source; they are first resolved in get().
 */
class EmployeeLogoutFactory(
    val authDataSource: Provider<EmployeeAuthDataSource>,
    private val deliveryDataSource: Provider<DeliveryDataSource>,
    private val employeeDeviceRegistrationDataSource: Provider<EmployeeDeviceRegistrationDataSource>,
    private val erasePelnelinLogins: EmployeeDeliveryHolderFactory,
    private val biometricDataSource: Provider<BiometricDataSource>
): Factory<EmployeeLogout> {

    /**
     * The companion gives callers a static-style entry point that needs no direct constructor
     * call.
     */
    companion object {
        /**
         * The arguments pass one to one, by name, to the constructor, so create() and direct
         * construction produce equivalent factories.
         */
        fun create(
            authDataSource: Provider<EmployeeAuthDataSource>,
            deliveryDataSource: Provider<DeliveryDataSource>,
            employeeDeviceRegistrationDataSource: Provider<EmployeeDeviceRegistrationDataSource>,
            erasePelnelinLogins: EmployeeDeliveryHolderFactory,
            biometricDataSource: Provider<BiometricDataSource>,
        ) = EmployeeLogoutFactory(
            authDataSource = authDataSource,
            deliveryDataSource = deliveryDataSource,
            employeeDeviceRegistrationDataSource = employeeDeviceRegistrationDataSource,
            erasePelnelinLogins = erasePelnelinLogins,
            biometricDataSource = biometricDataSource
        )
    }

    /**
     * erasePelnelinLogins comes from an EmployeeDeliveryHolderFactory rather than a Provider. Its
     * get() supplies the holder whose dataSource logout clears.
     */
    override fun get() = EmployeeLogout(
        authDataSource = authDataSource.get(),
        deliveryDataSource = deliveryDataSource.get(),
        employeeDeviceRegistrationDataSource = employeeDeviceRegistrationDataSource.get(),
        erasePelnelinLogins = erasePelnelinLogins.get(),
        biometricDataSource = biometricDataSource.get()
    )
}
