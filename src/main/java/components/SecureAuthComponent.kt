/*
 * Holds the PIN lock's graph as lateinit provider fields, plus nested classes that adapt the app's
 * graphs to Dagger's internal Provider type. Each nested provider reads its source on every get,
 * from either an AppComponent or a DelegatingAppComponent, and none of them caches the result.
 * UserProvider alone returns the RxHolder object without reading its component. The fields must be
 * assigned before their first read, or Kotlin throws UninitializedPropertyAccessException.
 */
package components

import android.content.Context
import app.di.AppComponent
import app.di.DelegatingAppComponent
import appinfo.ApplicationInfo
import biometric.BiometricDataSource
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.delivery.DeliveryDataSource
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.secure.presentation.SecurePresentationFactory

/**
 * The PIN lock's object graph, filled in by SecureAuthInjector. The nested providers read the
 * app's components each time they are asked.
 */
class SecureAuthComponent {

    /**
     * Assigned by SecureAuthInjector. A provider may hand out the same store factory or a new one
     * on each get, depending on what is assigned.
     */
    lateinit var storeProvider: Provider<StoreFactory>
    /**
     * SerialNumberProvider below has this field's type and reads the holder's getShopClient on
     * every get.
     */
    lateinit var serialNumberProvider: Provider<BiometricDataSource>
    /**
     * UserProvider fits this field and always returns the same RxHolder object.
     */
    lateinit var userProvider: Provider<RxHolder>
    lateinit var userLogoutProvider: Provider<CustomerLogout>
    /**
     * EmployeeProvider, DeliveryDataSourceProvider and EmployeeDataProvider below match this field
     * and the next two by type.
     */
    lateinit var employeeProvider: Provider<EmployeeAuthDataSource>
    lateinit var deliveryDataSourceProvider: Provider<DeliveryDataSource>
    lateinit var employeeDataProvider: Provider<EmployeeDeviceRegistrationDataSource>
    /**
     * No nested class here provides this type, so this field is filled from outside this class.
     */
    lateinit var viewModelFactoryProvider: Provider<SecurePresentationFactory>

    /** The build description the store factory is chosen by. */
    class StoreSourceProvider(private val appComponent: AppComponent) : Provider<ApplicationInfo> {
        // Reads applicationInfo from the app component again on every get.
        override fun get(): ApplicationInfo = appComponent.applicationInfo
    }

    /** Where the PIN and the biometric key are kept. */
    class SerialNumberProvider(private val holder: DelegatingAppComponent) : Provider<BiometricDataSource> {
        /**
         * Reads getShopClient at every get, so the PIN store follows whatever the delegating
         * component currently returns.
         */
        override fun get(): BiometricDataSource = holder.getShopClient()
    }

    class UserProvider(@Suppress("unused") private val appComponent: AppComponent) : Provider<RxHolder> {
        /**
         * Returns the RxHolder object itself, the same instance on every get; the component passed
         * in is never read.
         */
        override fun get(): RxHolder = RxHolder
    }

    /**
     * This provider and the holder-based ones after it each forward to one DelegatingAppComponent
     * getter on every get and keep nothing between calls.
     */
    class CommonDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<CommonDataSource> {
        override fun get(): CommonDataSource = holder.getCommonRepository()
    }

    class AuthDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = holder.getAuthDomain()
    }

    class CartDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<CartDataSource> {
        override fun get(): CartDataSource = holder.getCartRepository()
    }

    class CatalogDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = holder.getCatalogRepository()
    }

    class DeviceRegistrationDataSourceProvider(private val holder: DelegatingAppComponent) :
        Provider<DeviceRegistrationDataSource> {
        /**
         * Reads getRegistrationRepository, the customer registration source; EmployeeDataProvider
         * below reads the employee one.
         */
        override fun get(): DeviceRegistrationDataSource = holder.getRegistrationRepository()
    }

    class CheckDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<CheckDataSource> {
        override fun get(): CheckDataSource = holder.getCheckRepository()
    }

    class ProfileRepositoryProvider(private val holder: DelegatingAppComponent) : Provider<ProfileRepository2> {
        override fun get(): ProfileRepository2 = holder.getProfileRepository()
    }

    /**
     * Backs employeeProvider, reading the employee auth source from the holder on each get.
     */
    class EmployeeProvider(private val holder: DelegatingAppComponent) : Provider<EmployeeAuthDataSource> {
        override fun get(): EmployeeAuthDataSource = holder.getEmployeeAuth()
    }

    /**
     * Backs deliveryDataSourceProvider and reads from the DelegatingAppComponent. PaymentModule's
     * provider of the same name reads from the plain AppComponent instead.
     */
    class DeliveryDataSourceProvider(private val holder: DelegatingAppComponent) : Provider<DeliveryDataSource> {
        override fun get(): DeliveryDataSource = holder.getDeliveryDataSource()
    }

    class EmployeeDataProvider(private val holder: DelegatingAppComponent) :
        Provider<EmployeeDeviceRegistrationDataSource> {
        /**
         * Backs employeeDataProvider by reading getEmployeeRegistration on each get.
         */
        override fun get(): EmployeeDeviceRegistrationDataSource = holder.getEmployeeRegistration()
    }

    /** The context the PIN lock's texts are read from. */
    class PromotionSourceProvider(private val appComponent: AppComponent) : Provider<Context> {
        /**
         * Takes the context from the plain AppComponent rather than the holder, and reads it on
         * every get.
         */
        override fun get(): Context = appComponent.context()
    }
}
