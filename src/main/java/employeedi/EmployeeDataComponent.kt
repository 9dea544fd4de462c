/*
 * Gives the employee screens one entry point to their data dependencies. Most getters pass
 * straight through to the common component and ask it again on every call. The employee back end's
 * Retrofit interfaces are made here on first use and kept for the life of this object. The
 * Retrofit is fetched from the common component each time it is read, but each service reads it
 * only once, at its own first request. Besides those cached proxies, the only state held here is
 * commonDependencies, which must be set before anything reads it.
 */
package employeedi

import android.content.Context
import android.content.SharedPreferences
import app.referral3.ReferralApi
import network.api.ShopApi
import app.shipping2.ShippingApi
import appinfo.ApplicationInfo
import json.JsonSerializer
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.auth.employee.EmployeeAuthApi
import ru.dalvoza.data.check.CheckApi
import ru.dalvoza.data.di.common.CommonComponent
import ru.dalvoza.data.di.common.CommonDependencies
import ru.dalvoza.data.motivation.MotivationApi
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.order.OrderPaymentApi
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import platformtype.PlatformServicesTypeSource
import ru.dalvoza.data.profile.employee.EmployeeProfileApi
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingRegistriesApi
import ru.dalvoza.data.task.packaging.DeliveryPackagingApi
import ru.dalvoza.data.task.TaskApi
import ru.dalvoza.data.task.returns.ReturnsApi
import settings.CompanyDataSource

/**
 * The employee side's data layer: what the common data graph built with the employee's network
 * settings and preferences holds (session events, region, company, network client, schedulers),
 * plus the employee back end's Retrofit services, each created once from the common Retrofit.
 * The screen-side dependencies ([commonDependencies]) are set by the application once it has
 * built its service locator, before any repository is asked for.
 */
class EmployeeDataComponent(private val commonComponent: CommonComponent) {

    /**
     * A lateinit property, so reading it before the application assigns it throws
     * UninitializedPropertyAccessException instead of returning null.
     */
    lateinit var commonDependencies: CommonDependencies

    /**
     * A getter, not a stored value: each read calls commonComponent.getRetrofit(). How often it is
     * asked for depends only on the lazy services below.
     */
    private val retrofit: Retrofit
        get() = commonComponent.getRetrofit()

    /**
     * Uses by lazy in its default synchronized mode. The first caller of getEmployeeAuthApi runs
     * Retrofit.create, which builds a dynamic proxy of the interface. Every later call gets that
     * same proxy, even when two threads ask at once. Each service below follows the same pattern.
     */
    private val employeeAuthApiService: EmployeeAuthApi by lazy { retrofit.create(EmployeeAuthApi::class.java) }

    private val taskApiService: TaskApi by lazy { retrofit.create(TaskApi::class.java) }

    private val checkApiService: CheckApi by lazy { retrofit.create(CheckApi::class.java) }

    private val profileApiService: EmployeeProfileApi by lazy { retrofit.create(EmployeeProfileApi::class.java) }

    private val shippingRegistriesApiService: ShippingRegistriesApi by lazy { retrofit.create(ShippingRegistriesApi::class.java) }

    private val packagingApiService: DeliveryPackagingApi by lazy { retrofit.create(DeliveryPackagingApi::class.java) }

    private val paymentApiService: OrderPaymentApi by lazy { retrofit.create(OrderPaymentApi::class.java) }

    private val referralApiService: ReferralApi by lazy { retrofit.create(ReferralApi::class.java) }

    private val shippingApiService: ShippingApi by lazy { retrofit.create(ShippingApi::class.java) }

    private val motivationApiService: MotivationApi by lazy { retrofit.create(MotivationApi::class.java) }

    private val shopApiService: ShopApi by lazy { retrofit.create(ShopApi::class.java) }

    private val returnsApiService: ReturnsApi by lazy { retrofit.create(ReturnsApi::class.java) }

    /**
     * Two different DeliveryApi interfaces share a simple name. This service and the next are
     * written with full package names to tell them apart.
     */
    private val deliveryApiService: app.delivery.dto.DeliveryApi by lazy { retrofit.create(app.delivery.dto.DeliveryApi::class.java) }

    private val deliveryIssuingApiService: app.delivery.DeliveryApi by lazy { retrofit.create(app.delivery.DeliveryApi::class.java) }

    /**
     * The pass-through getters keep no copy: each call asks commonComponent again. Whether the
     * same object comes back is up to that component.
     */
    fun getApplicationInfo(): ApplicationInfo = commonComponent.getOrderStore()

    fun getAuthEvents(): AuthEvents = commonComponent.getAuthSession()

    fun getRegionHolder(): RegionHolder = commonComponent.getRegionHolder()

    fun getCompanyDataSource(): CompanyDataSource = commonComponent.getAppSettings()

    fun getNetworkClient(): NetworkClient2 = commonComponent.getApiService()

    fun getAuthApi(): AuthApi = commonComponent.getAuthRepository()

    fun getEmployeeAuthApi(): EmployeeAuthApi = employeeAuthApiService

    fun getSchedulers(): SchedulerProvider = commonComponent.getSchedulers()

    fun getRxHolder(): RxHolder = commonComponent.getRxScheduler()

    fun getTaskApi(): TaskApi = taskApiService

    fun getJsonSerializer(): JsonSerializer = commonComponent.getLocalStore()

    fun getPreferences(): SharedPreferences = commonComponent.getPreferences()

    fun getCheckApi(): CheckApi = checkApiService

    fun getProfileApi(): EmployeeProfileApi = profileApiService

    fun getShippingRegistriesApi(): ShippingRegistriesApi = shippingRegistriesApiService

    fun getPackagingApi(): DeliveryPackagingApi = packagingApiService

    fun getPaymentApi(): OrderPaymentApi = paymentApiService

    fun getReferralApi(): ReferralApi = referralApiService

    fun getStorage(): KeyValueStorage = commonComponent.getStorage()

    fun getShippingApi(): ShippingApi = shippingApiService

    fun getMotivationApi(): MotivationApi = motivationApiService

    fun getShopApi(): ShopApi = shopApiService

    /**
     * Marked internal, so only code in this module can reach the two DeliveryApi services.
     */
    internal fun getDeliveryApi(): app.delivery.dto.DeliveryApi = deliveryApiService

    internal fun getDeliveryIssuingApi(): app.delivery.DeliveryApi = deliveryIssuingApiService

    fun getReturnsApi(): ReturnsApi = returnsApiService

    fun getContext(): Context = commonComponent.getContext()

    fun getRegistrationApi(): DeviceRegistrationApi = commonComponent.getRegistrationRepository()

    fun getRegistrationStorage(): DeviceRegistrationStorage = commonComponent.getRegistrationService()

    fun getPlatformServicesType(): PlatformServicesTypeSource = commonComponent.getCacheManager()

    /**
     * Written with its full type name rather than imported. Like the other pass-throughs, it
     * returns whatever the common component's getSettingsProvider gives.
     */
    fun getForbiddenSubscriber(): ru.dalvoza.data.di.common.ComponentData = commonComponent.getSettingsProvider()
}
