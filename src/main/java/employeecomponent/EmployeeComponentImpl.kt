/*
 * Implements the employee component by forwarding each getter to a provider field and casting that
 * provider's result to the interface the getter declares. The fields are lateinit: a getter called
 * before the application assigns its field throws UninitializedPropertyAccessException. The nested
 * classes are plain, not inner, so each holds only an EmployeeDataComponent. Each wraps one
 * accessor of that component as a dagger.internal.Provider and calls it again on every get().
 * getTimeProvider and getSubscriptionStore both read employeeStateProvider, so the object that
 * provider returns must implement both TimeProvider and SubscriptionStore.
 */
package employeecomponent

import android.content.Context
import android.content.SharedPreferences
import app.referral3.ReferralApi
import delivery.DeliveryDataSource2
import network.api.ShopApi
import ru.dalvoza.domain.delivery.DeliveryDataSource
import app.shipping2.ShippingApi
import appinfo.ApplicationInfo
import employeedi.EmployeeDataComponent
import json.JsonSerializer
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.employee.EmployeeAuthApi
import ru.dalvoza.data.check.CheckApi
import ru.dalvoza.data.di.common.CommonDependencies
import ru.dalvoza.data.motivation.MotivationApi
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.order.OrderPaymentApi
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import app.longvalue.LongValueHolder
import biometric.BiometricDataSource
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource
import ru.dalvoza.data.profile.employee.EmployeeProfileApi
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingRegistriesApi
import ru.dalvoza.data.task.packaging.DeliveryPackagingApi
import ru.dalvoza.data.task.TaskApi
import ru.dalvoza.data.task.returns.ReturnsApi
import app.returns.ReturnsDataSource
import app.share.ReferralRepository
import app.shipping.ShippingRegistryRepository
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import delivery2.DeliveryPackagingDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.shipment.ShipmentDataSource
import ru.dalvoza.domain.task.TaskDataSource
import transactions.TransactionRepository
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import settings.CompanyDataSource
import app.subscriptions.SubscriptionStore
import app.time.TimeProvider
import ru.dalvoza.domain.order.OrderApi

/**
 * The employee side's domain graph (EmployeeDomainComponent in the application): the employee's
 * repositories, each made once by its factory from the providers below, which read the employee
 * data graph on every get(). The application assigns the providers while it wires the graph.
 */
class EmployeeComponentImpl : app.di.employee.EmployeeComponent {

    /** Yields the build's ApplicationInfo. */
    lateinit var contextProvider: ApplicationInfoProvider

    /** Yields the employee network client. */
    lateinit var schedulersProvider: NetworkClientProvider

    /** Yields the Rx schedulers. */
    lateinit var apiClientProvider: SchedulersProvider

    /** Yields the RxHolder. */
    lateinit var employeeStorageProvider: RxHolderProvider

    /** Yields the task service. */
    lateinit var deviceInfoProvider: TaskApiProvider

    /** Yields the JSON serializer. */
    lateinit var dateFormatterProvider: JsonSerializerProvider

    /**
     * Star-typed, so the compiler checks nothing here. getEmployeeAuth casts the result to
     * EmployeeAuthDataSource and throws ClassCastException if the assigned provider yields any
     * other type. The other star-typed fields below are cast the same way in their getters.
     */
    lateinit var employeeAuthRepositoryProvider: dagger.internal.Provider<*>

    /** The employee's sign-in, session and company switching (EmployeeAuthRepository). */
    override fun getEmployeeAuth(): EmployeeAuthDataSource = employeeAuthRepositoryProvider.get() as EmployeeAuthDataSource

    /** Yields the employee's key-value storage. */
    lateinit var appSettingsProvider: KeyValueStorageProvider

    /** Builds the TaskRepository. */
    lateinit var orderRepositoryProvider: dagger.internal.Provider<*>

    /**
     * Read only by getShopSelector, which casts its result to DeliveryPackagingDataSource.
     */
    lateinit var packagingTaskRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the EmployeeReferralRepository. */
    lateinit var supplyRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the EmployeePaymentRepository. */
    lateinit var orderHistoryRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the ShipmentRepository. */
    lateinit var taskRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the MotivationRepository. */
    lateinit var employeeShopRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the EmployeeShopsRepository. */
    lateinit var shopRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the DeliveryRepository. */
    lateinit var sessionRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the DeliveryIssuingRepository. */
    lateinit var inventoryRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the ReturnsRepository. */
    lateinit var returnsTaskRepositoryProvider: dagger.internal.Provider<*>

    /** Yields the application context. */
    lateinit var currentShopProvider: ContextProvider

    /** Builds the EmployeeDeviceRegistrationRepository. */
    lateinit var tasksRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the PinStorage. */
    lateinit var currentShopRepositoryProvider: dagger.internal.Provider<*>

    /** Builds the LastTimeStore. */
    lateinit var settingsRepositoryProvider: dagger.internal.Provider<*>

    /**
     * Read only by getEmployeeProfile, which casts its result to ProfileDataSource.
     */
    lateinit var employeeProfileRepositoryProvider: dagger.internal.Provider<*>

    /**
     * Read only by getCheckRepository, which casts its result to CheckDataSource.
     */
    lateinit var checkRepositoryProvider: dagger.internal.Provider<*>

    /**
     * Read only by getDeliveryRepository, which casts its result to ShippingRegistryRepository.
     */
    lateinit var addressesRepositoryProvider: dagger.internal.Provider<*>

    /** The signed-in employee's profile (EmployeeProfileRepository). */
    override fun getEmployeeProfile(): ProfileDataSource = employeeProfileRepositoryProvider.get() as ProfileDataSource

    /** The current check being scanned (CheckRepository). */
    override fun getCheckRepository(): CheckDataSource = checkRepositoryProvider.get() as CheckDataSource

    /** The shop's tasks: collecting, issuing, cancelling (TaskRepository). */
    override fun getTaskDataSource(): TaskDataSource = orderRepositoryProvider.get() as TaskDataSource

    /** Delivery packaging tasks (DeliveryPackagingRepository). */
    override fun getShopSelector(): DeliveryPackagingDataSource = packagingTaskRepositoryProvider.get() as DeliveryPackagingDataSource

    /** Incoming shipments of the shop (ShipmentRepository). */
    override fun getShipmentDataSource(): ShipmentDataSource = taskRepositoryProvider.get() as ShipmentDataSource

    /** The employee's motivation transactions (MotivationRepository). */
    override fun getSecureStorage(): TransactionRepository = employeeShopRepositoryProvider.get() as TransactionRepository

    /** Deliveries to the shop (DeliveryRepository). */
    override fun getDeliveryDataSource(): DeliveryDataSource = sessionRepositoryProvider.get() as DeliveryDataSource

    /** Courier deliveries the shop issues (DeliveryIssuingRepository). */
    override fun getPermissionChecker(): DeliveryDataSource2 = inventoryRepositoryProvider.get() as DeliveryDataSource2

    /** Return tasks of the shop (ReturnsRepository). */
    override fun getDeliveryCalculator(): ReturnsDataSource = returnsTaskRepositoryProvider.get() as ReturnsDataSource

    /** The push registration of this device for the employee (EmployeeDeviceRegistrationRepository). */
    override fun getEmployeeRegistration(): EmployeeDeviceRegistrationDataSource =
        tasksRepositoryProvider.get() as EmployeeDeviceRegistrationDataSource

    /** The employee's PIN code and biometric unlock setting (PinStorage). */
    override fun getShopClient(): BiometricDataSource = currentShopRepositoryProvider.get() as BiometricDataSource

    /** The last-time mark the session timeout reads (LastTimeStore). */
    override fun getLongValueHolder(): LongValueHolder = settingsRepositoryProvider.get() as LongValueHolder

    /** The employee referral programme (EmployeeReferralRepository). */
    override fun getUploadRepository(): ReferralRepository = supplyRepositoryProvider.get() as ReferralRepository

    /** The courier's shipping registries (ShippingsRepository). */
    override fun getDeliveryRepository(): ShippingRegistryRepository = addressesRepositoryProvider.get() as ShippingRegistryRepository

    /** Builds the EmployeeState. */
    lateinit var employeeStateProvider: dagger.internal.Provider<*>

    /** The shops the employee may work in (EmployeeShopsRepository). */
    override fun getEmployeeShopsDataSource(): app.shops.ShopsDataSource =
        shopRepositoryProvider.get() as app.shops.ShopsDataSource

    /** The employee's payment calls (EmployeePaymentRepository). */
    override fun getOrderLogic(): OrderApi = orderHistoryRepositoryProvider.get() as OrderApi

    /** The employee session's state (EmployeeState). */
    override fun getTimeProvider(): TimeProvider = employeeStateProvider.get() as TimeProvider

    /** The employee session's state (EmployeeState). */
    override fun getSubscriptionStore(): SubscriptionStore = employeeStateProvider.get() as SubscriptionStore

    /**
     * Declared type of contextProvider.
     */
    class ApplicationInfoProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ApplicationInfo> {
        /**
         * Nothing is cached in this class: two get() calls make two getApplicationInfo() calls.
         * Whether callers share one object therefore depends on the data component. If it returns
         * the same ApplicationInfo each time, so does this provider; if it builds a new one, each
         * get() returns a new one. The same holds for every provider class below.
         */
        override fun get(): ApplicationInfo = component.getApplicationInfo()
    }

    class AuthEventsProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<AuthEvents> {
        override fun get(): AuthEvents = component.getAuthEvents()
    }

    class RegionHolderProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<RegionHolder> {
        override fun get(): RegionHolder = component.getRegionHolder()
    }

    class CompanyDataSourceProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<CompanyDataSource> {
        override fun get(): CompanyDataSource = component.getCompanyDataSource()
    }

    /**
     * Declared type of schedulersProvider; the field's getters receive NetworkClient2 values from
     * it.
     */
    class NetworkClientProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<NetworkClient2> {
        override fun get(): NetworkClient2 = component.getNetworkClient()
    }

    class AuthApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<AuthApi> {
        override fun get(): AuthApi = component.getAuthApi()
    }

    class EmployeeAuthApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<EmployeeAuthApi> {
        override fun get(): EmployeeAuthApi = component.getEmployeeAuthApi()
    }

    /**
     * Reads commonDependencies as a property rather than through a getter call, again on every
     * get().
     */
    class CommonDependenciesProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<CommonDependencies> {
        override fun get(): CommonDependencies = component.commonDependencies
    }

    /**
     * Declared type of apiClientProvider; the field's get() returns the data component's
     * SchedulerProvider.
     */
    class SchedulersProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = component.getSchedulers()
    }

    /**
     * Declared type of employeeStorageProvider; the field's get() returns the RxHolder.
     */
    class RxHolderProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = component.getRxHolder()
    }

    /**
     * Declared type of deviceInfoProvider; the field's get() returns the TaskApi.
     */
    class TaskApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<TaskApi> {
        override fun get(): TaskApi = component.getTaskApi()
    }

    /**
     * Declared type of dateFormatterProvider; the field's get() returns the JsonSerializer.
     */
    class JsonSerializerProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<JsonSerializer> {
        override fun get(): JsonSerializer = component.getJsonSerializer()
    }

    /**
     * Yields the raw SharedPreferences. The KeyValueStorage comes separately, through
     * KeyValueStorageProvider.
     */
    class PreferencesProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<SharedPreferences> {
        override fun get(): SharedPreferences = component.getPreferences()
    }

    class CheckApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<CheckApi> {
        override fun get(): CheckApi = component.getCheckApi()
    }

    class ProfileApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<EmployeeProfileApi> {
        override fun get(): EmployeeProfileApi = component.getProfileApi()
    }

    class ShippingRegistriesApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ShippingRegistriesApi> {
        override fun get(): ShippingRegistriesApi = component.getShippingRegistriesApi()
    }

    class PackagingApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<DeliveryPackagingApi> {
        override fun get(): DeliveryPackagingApi = component.getPackagingApi()
    }

    class PaymentApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<OrderPaymentApi> {
        override fun get(): OrderPaymentApi = component.getPaymentApi()
    }

    class ReferralApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ReferralApi> {
        override fun get(): ReferralApi = component.getReferralApi()
    }

    /**
     * Declared type of appSettingsProvider; the field's get() returns the KeyValueStorage.
     */
    class KeyValueStorageProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<KeyValueStorage> {
        override fun get(): KeyValueStorage = component.getStorage()
    }

    class ShippingApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ShippingApi> {
        override fun get(): ShippingApi = component.getShippingApi()
    }

    class MotivationApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<MotivationApi> {
        override fun get(): MotivationApi = component.getMotivationApi()
    }

    class ShopApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ShopApi> {
        override fun get(): ShopApi = component.getShopApi()
    }

    /**
     * Internal, like the next class, so only code in the same module can create it. It returns
     * app.delivery.dto.DeliveryApi from getDeliveryApi(), a different type from the
     * app.delivery.DeliveryApi that DeliveryIssuingApiProvider returns from
     * getDeliveryIssuingApi().
     */
    internal class DeliveryApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<app.delivery.dto.DeliveryApi> {
        override fun get(): app.delivery.dto.DeliveryApi = component.getDeliveryApi()
    }

    internal class DeliveryIssuingApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<app.delivery.DeliveryApi> {
        override fun get(): app.delivery.DeliveryApi = component.getDeliveryIssuingApi()
    }

    class ReturnsApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ReturnsApi> {
        override fun get(): ReturnsApi = component.getReturnsApi()
    }

    /**
     * Declared type of currentShopProvider; the field's get() returns the data component's
     * Context.
     */
    class ContextProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = component.getContext()
    }

    class DeviceRegistrationApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<DeviceRegistrationApi> {
        override fun get(): DeviceRegistrationApi = component.getRegistrationApi()
    }

    class DeviceRegistrationStorageProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<DeviceRegistrationStorage> {
        override fun get(): DeviceRegistrationStorage = component.getRegistrationStorage()
    }

    /**
     * Returns ComponentData, not a subscriber type, so a binding that takes this provider receives
     * whatever getForbiddenSubscriber() yields as ComponentData.
     */
    class ForbiddenSubscriberProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ru.dalvoza.data.di.common.ComponentData> {
        override fun get(): ru.dalvoza.data.di.common.ComponentData = component.getForbiddenSubscriber()
    }

    /**
     * Like the other wrappers, it keeps a reference to the data component for as long as this
     * provider is held.
     */
    class PlatformServicesTypeProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<PlatformServicesTypeSource> {
        override fun get(): PlatformServicesTypeSource = component.getPlatformServicesType()
    }
}
