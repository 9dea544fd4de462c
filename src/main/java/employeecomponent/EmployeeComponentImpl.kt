package employeecomponent

import android.content.SharedPreferences
import app.referral3.ReferralApi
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
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.order.OrderPaymentApi
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.profile.employee.EmployeeProfileApi
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingRegistriesApi
import ru.dalvoza.data.task.packaging.DeliveryPackagingApi
import ru.dalvoza.data.task.TaskApi
import app.shipping.ShippingRegistryRepository
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import delivery2.DeliveryPackagingDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import settings.CompanyDataSource
import javax.inject.Provider

/**
 * The employee side's domain graph (EmployeeDomainComponent in the application): the employee's
 * repositories, each made once by its factory from the providers below, which read the employee
 * data graph on every get(). The application assigns the providers while it wires the graph.
 */
class EmployeeComponentImpl {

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

    lateinit var employeeAuthRepositoryProvider: Provider<*>

    /** The employee's sign-in, session and company switching (EmployeeAuthRepository). */
    fun getEmployeeAuth(): EmployeeAuthDataSource = employeeAuthRepositoryProvider.get() as EmployeeAuthDataSource

    /** Yields the employee's key-value storage. */
    lateinit var appSettingsProvider: KeyValueStorageProvider

    /** Builds the TaskRepository. */
    lateinit var orderRepositoryProvider: Provider<*>

    lateinit var packagingTaskRepositoryProvider: Provider<*>

    /** Builds the EmployeeReferralRepository. */
    lateinit var supplyRepositoryProvider: Provider<*>

    /** Builds the EmployeePaymentRepository. */
    lateinit var orderHistoryRepositoryProvider: Provider<*>

    lateinit var employeeProfileRepositoryProvider: Provider<*>

    lateinit var checkRepositoryProvider: Provider<*>

    lateinit var addressesRepositoryProvider: Provider<*>

    /** The signed-in employee's profile (EmployeeProfileRepository). */
    fun getEmployeeProfile(): ProfileDataSource = employeeProfileRepositoryProvider.get() as ProfileDataSource

    /** The current check being scanned (CheckRepository). */
    fun getCheckRepository(): CheckDataSource = checkRepositoryProvider.get() as CheckDataSource

    /** The shop's tasks: collecting, issuing, cancelling (TaskRepository). */
    fun getTaskDataSource(): TaskDataSource = orderRepositoryProvider.get() as TaskDataSource

    /** Delivery packaging tasks (DeliveryPackagingRepository). */
    fun getShopSelector(): DeliveryPackagingDataSource = packagingTaskRepositoryProvider.get() as DeliveryPackagingDataSource

    /** The courier's shipping registries (ShippingsRepository). */
    fun getDeliveryRepository(): ShippingRegistryRepository = addressesRepositoryProvider.get() as ShippingRegistryRepository

    class ApplicationInfoProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<ApplicationInfo> {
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

    class NetworkClientProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<NetworkClient2> {
        override fun get(): NetworkClient2 = component.getNetworkClient()
    }

    class AuthApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<AuthApi> {
        override fun get(): AuthApi = component.getAuthApi()
    }

    class EmployeeAuthApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<EmployeeAuthApi> {
        override fun get(): EmployeeAuthApi = component.getEmployeeAuthApi()
    }

    class CommonDependenciesProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<CommonDependencies> {
        override fun get(): CommonDependencies = component.getCommonDependencies()
    }

    class SchedulersProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = component.getSchedulers()
    }

    class RxHolderProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<RxHolder> {
        override fun get(): RxHolder = component.getRxHolder()
    }

    class TaskApiProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<TaskApi> {
        override fun get(): TaskApi = component.getTaskApi()
    }

    class JsonSerializerProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<JsonSerializer> {
        override fun get(): JsonSerializer = component.getJsonSerializer()
    }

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

    class KeyValueStorageProvider(private val component: EmployeeDataComponent) : dagger.internal.Provider<KeyValueStorage> {
        override fun get(): KeyValueStorage = component.getStorage()
    }
}
