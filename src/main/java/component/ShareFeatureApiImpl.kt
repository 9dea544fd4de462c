/*
 * Implements ShareFeatureApi by forwarding every getter to the PlatformServices returned by
 * platformServicesProvider, which is read again on each call. The other typed provider fields and
 * the nested provider classes adapt the core AppComponent's schedulers, context, application info
 * and JSON serializer to javax.inject Providers. All fields are lateinit, so
 * platformServicesProvider must be assigned before any getter is called, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package component

import android.content.Context
import app.contract.ShareFeatureApi
import app.platform.PlatformServices
import appinfo.ApplicationInfo
import core.AppComponent
import javax.inject.Provider
import json.JsonSerializer
import ru.dalvoza.core.rx.SchedulerProvider

/**
 * The platform services component, filled in by PlatformServicesInjectorImpl. Every service is
 * served by the one instance platformServicesProvider keeps.
 */
class ShareFeatureApiImpl : ShareFeatureApi {

    lateinit var schedulersProvider: Provider<SchedulerProvider>
    lateinit var contextProvider: Provider<Context>
    lateinit var pushTokenSourceProvider: Provider<*>
    lateinit var remoteConfigSourceProvider: Provider<*>
    lateinit var inAppUpdaterProvider: Provider<*>
    lateinit var deviceIdentifiersSourceProvider: Provider<*>
    lateinit var smsRetrieverProvider: Provider<*>
    lateinit var locationAdapterProvider: Provider<*>
    /**
     * The only field the forwarding getters below read.
     */
    lateinit var platformServicesProvider: Provider<PlatformServices>

    /**
     * A computed property, not a stored value. Each forwarded call asks the provider again, so
     * whether calls share one PlatformServices depends on that provider.
     */
    private val services: PlatformServices
        get() = platformServicesProvider.get()

    /**
     * Each override returns whatever the matching PlatformServices method returns, with the type
     * Kotlin infers from it.
     */
    override fun getCrashReporter() = services.getCrashReporter()
    override fun getLocationAdapter() = services.getLocationAdapter()
    override fun getPlatformType() = services.getPlatformType()
    override fun getDeviceIdentifiers() = services.getDeviceIdentifiers()
    override fun getInAppUpdater() = services.getInAppUpdater()
    override fun getPushTokenSource() = services.getPushTokenSource()
    override fun getLocationPlatform() = services.getLocationPlatform()
    override fun getRemoteConfig() = services.getRemoteConfig()

    /**
     * Reads schedulerProvider at each get, so a provider created early still returns the app
     * component's current value.
     */
    class SchedulersProvider(private val app: AppComponent) : Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = app.schedulerProvider
    }

    class ContextProvider(private val app: AppComponent) : Provider<Context> {
        override fun get(): Context = app.context
    }

    /**
     * No field of this class has this type; it adapts applicationInfo the same way, reading it on
     * every get.
     */
    class ApplicationInfoProvider(private val app: AppComponent) : Provider<ApplicationInfo> {
        override fun get(): ApplicationInfo = app.applicationInfo
    }

    class JsonSerializerProvider(private val app: AppComponent) : Provider<JsonSerializer> {
        override fun get(): JsonSerializer = app.jsonSerializer
    }
}
