/*
 * Declares the employee graph's objects as nineteen getters with no parameters;
 * app.di.DelegatingAppComponent forwards each call by name. The interface holds no state and sets
 * no call order.
 */
package app.di.employee

import app.longvalue.LongValueHolder
import app.returns.ReturnsDataSource
import app.share.ReferralRepository
import app.shipping.ShippingRegistryRepository
import app.subscriptions.SubscriptionStore
import app.time.TimeProvider
import biometric.BiometricDataSource
import delivery.DeliveryDataSource2
import delivery2.DeliveryPackagingDataSource
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.order.OrderApi
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.task.TaskDataSource
import transactions.TransactionRepository

/**
 * The employee domain graph as app.di.DelegatingAppComponent reads it (its domainComponent);
 * employeecomponent.EmployeeComponentImpl builds the objects. The names are the ones the
 * delegating component calls, so some do not match the type they return.
 */
interface EmployeeComponent {
    fun getEmployeeAuth(): EmployeeAuthDataSource
    fun getEmployeeProfile(): ProfileDataSource
    /**
     * getDeliveryDataSource and getPermissionChecker below return different delivery types,
     * DeliveryDataSource here and DeliveryDataSource2 there. A type change to one must not be
     * copied to the other.
     */
    fun getDeliveryDataSource(): DeliveryDataSource
    fun getTaskDataSource(): TaskDataSource
    fun getEmployeeRegistration(): EmployeeDeviceRegistrationDataSource
    fun getShipmentDataSource(): ShipmentDataSource
    fun getPermissionChecker(): DeliveryDataSource2
    fun getLongValueHolder(): LongValueHolder
    fun getCheckRepository(): CheckDataSource
    fun getShopSelector(): DeliveryPackagingDataSource
    /**
     * The return types here and in the next three getters follow what the delegating component
     * expects, not the getter names. For example, getSecureStorage gives the
     * TransactionRepository.
     */
    fun getDeliveryRepository(): ShippingRegistryRepository
    fun getDeliveryCalculator(): ReturnsDataSource
    fun getSecureStorage(): TransactionRepository
    fun getShopClient(): BiometricDataSource
    fun getOrderLogic(): OrderApi
    fun getTimeProvider(): TimeProvider
    fun getUploadRepository(): ReferralRepository
    fun getSubscriptionStore(): SubscriptionStore
    /**
     * The return type is written fully qualified because app.shops.ShopsDataSource is not imported
     * above.
     */
    fun getEmployeeShopsDataSource(): app.shops.ShopsDataSource
}
