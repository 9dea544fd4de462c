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

    lateinit var commonDependencies: CommonDependencies

    private val retrofit: Retrofit
        get() = commonComponent.getRetrofit()

    private val employeeAuthApi: EmployeeAuthApi by lazy { retrofit.create(EmployeeAuthApi::class.java) }

    private val taskApi: TaskApi by lazy { retrofit.create(TaskApi::class.java) }

    private val checkApi: CheckApi by lazy { retrofit.create(CheckApi::class.java) }

    private val profileApi: EmployeeProfileApi by lazy { retrofit.create(EmployeeProfileApi::class.java) }

    private val shippingRegistriesApi: ShippingRegistriesApi by lazy { retrofit.create(ShippingRegistriesApi::class.java) }

    private val packagingApi: DeliveryPackagingApi by lazy { retrofit.create(DeliveryPackagingApi::class.java) }

    private val paymentApi: OrderPaymentApi by lazy { retrofit.create(OrderPaymentApi::class.java) }

    private val referralApi: ReferralApi by lazy { retrofit.create(ReferralApi::class.java) }

    private val shippingApi: ShippingApi by lazy { retrofit.create(ShippingApi::class.java) }

    private val motivationApi: MotivationApi by lazy { retrofit.create(MotivationApi::class.java) }

    private val shopApi: ShopApi by lazy { retrofit.create(ShopApi::class.java) }

    private val returnsApi: ReturnsApi by lazy { retrofit.create(ReturnsApi::class.java) }

    private val deliveryApi: app.delivery.dto.DeliveryApi by lazy { retrofit.create(app.delivery.dto.DeliveryApi::class.java) }

    private val deliveryIssuingApi: app.delivery.DeliveryApi by lazy { retrofit.create(app.delivery.DeliveryApi::class.java) }

    fun getApplicationInfo(): ApplicationInfo = commonComponent.getOrderStore()

    fun getAuthEvents(): AuthEvents = commonComponent.getAuthSession()

    fun getRegionHolder(): RegionHolder = commonComponent.getRegionHolder()

    fun getCompanyDataSource(): CompanyDataSource = commonComponent.getAppSettings()

    fun getNetworkClient(): NetworkClient2 = commonComponent.getApiService()

    fun getAuthApi(): AuthApi = commonComponent.getAuthRepository()

    fun getEmployeeAuthApi(): EmployeeAuthApi = employeeAuthApi

    fun getCommonDependencies(): CommonDependencies = commonDependencies

    fun getSchedulers(): SchedulerProvider = commonComponent.getSchedulers()

    fun getRxHolder(): RxHolder = commonComponent.getRxScheduler()

    fun getTaskApi(): TaskApi = taskApi

    fun getJsonSerializer(): JsonSerializer = commonComponent.getLocalStore()

    fun getPreferences(): SharedPreferences = commonComponent.getPreferences()

    fun getCheckApi(): CheckApi = checkApi

    fun getProfileApi(): EmployeeProfileApi = profileApi

    fun getShippingRegistriesApi(): ShippingRegistriesApi = shippingRegistriesApi

    fun getPackagingApi(): DeliveryPackagingApi = packagingApi

    fun getPaymentApi(): OrderPaymentApi = paymentApi

    fun getReferralApi(): ReferralApi = referralApi

    fun getStorage(): KeyValueStorage = commonComponent.getStorage()

    fun getShippingApi(): ShippingApi = shippingApi

    fun getMotivationApi(): MotivationApi = motivationApi

    fun getShopApi(): ShopApi = shopApi

    internal fun getDeliveryApi(): app.delivery.dto.DeliveryApi = deliveryApi

    internal fun getDeliveryIssuingApi(): app.delivery.DeliveryApi = deliveryIssuingApi

    fun getReturnsApi(): ReturnsApi = returnsApi

    fun getContext(): Context = commonComponent.getContext()

    fun getRegistrationApi(): DeviceRegistrationApi = commonComponent.getRegistrationRepository()

    fun getRegistrationStorage(): DeviceRegistrationStorage = commonComponent.getRegistrationService()

    fun getPlatformServicesType(): PlatformServicesTypeSource = commonComponent.getCacheManager()

    fun getForbiddenSubscriber(): ru.dalvoza.data.di.common.ComponentData = commonComponent.getSettingsProvider()
}
