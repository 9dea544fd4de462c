package ru.dalvoza.data.di.common

import android.content.Context
import android.content.SharedPreferences
import app.push.PushTokenRepository
import app.settings.SettingsFlowProvider
import appinfo.ApplicationInfo
import com.google.gson.Gson
import core.HttpClient
import json.JsonSerializer
import logging.Logger2
import reporting.SentryCrashReporter
import retrofit2.Retrofit
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.auth.AuthApi
import ru.dalvoza.data.auth.AuthEvents
import ru.dalvoza.data.auth.RegionHolder
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.order.OrderApi
import ru.dalvoza.data.registration.DeviceRegistrationApi
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.platform.inappupdate.InAppUpdater
import settings.CompanyDataSource

/**
 * The common data graph (CommonComponentImpl), built once per user kind (customer, employee)
 * with its own network settings and preferences: what it takes from the core component and the
 * platform services, and the network client, Retrofit, storage and auth objects it builds. The
 * customer and employee data components (app.di2.AppComponentImpl, employeedi.EmployeeDataComponent)
 * are built on it. The getter names are those CommonComponentImpl declares.
 */
interface CommonComponent {

    /** The core logger. */
    fun getAccountRepository(): Logger2

    /** The employee's company. */
    fun getAppSettings(): CompanyDataSource

    /** The build's description. */
    fun getOrderStore(): ApplicationInfo

    fun getRxScheduler(): RxHolder

    fun getApiService(): NetworkClient2

    fun getRegistrationService(): DeviceRegistrationStorage

    fun getRetrofit(): Retrofit

    /** The core JSON serializer. */
    fun getLocalStore(): JsonSerializer

    /** The core Sentry reporter. */
    fun getProductStore(): SentryCrashReporter

    /** The core logger factory. */
    fun getAccountStore(): Logger2.LoggerFactory

    fun getOrderRepository(): OrderApi

    /** The chosen server. */
    fun getSessionStore(): HttpClient

    fun getRegistrationRepository(): DeviceRegistrationApi

    fun getContext(): Context

    /** The platform's crash reporter. */
    fun getFeatureFlags(): crash.CrashReporter

    fun getStorage(): KeyValueStorage

    /** The platform's location adapter. */
    fun getTracker(): locationplatform.LocationPlatformAdapter

    /** Which platform services the device has. */
    fun getCacheManager(): platformtype.PlatformServicesTypeSource

    /** The platform's device identifiers. */
    fun getNotifications(): identifiers.DeviceIdentifiersSource

    fun getInAppUpdater(): InAppUpdater

    fun getSchedulers(): SchedulerProvider

    /** The platform's push token. */
    fun getPermissions(): PushTokenRepository

    /** The platform's location source. */
    fun getAnalyticsTracker(): locationplatform.LocationSource

    fun getRegionHolder(): RegionHolder

    /** The remote settings. */
    fun getLocationProvider(): SettingsFlowProvider

    fun getPreferences(): SharedPreferences

    fun getAuthRepository(): AuthApi

    fun getGson(): Gson

    fun getAuthSession(): AuthEvents

    /** The graph's hub for the server's 403 messages. */
    fun getSettingsProvider(): ComponentData
}
