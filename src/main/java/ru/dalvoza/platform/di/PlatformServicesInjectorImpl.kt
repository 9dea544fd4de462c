/*
 * Builds the share feature component that hands out platform service providers, once per process,
 * and exposes it to callers. appDependencies must be assigned before the first getComponent call,
 * because the lazy builder reads it at that point. That first call wires schedulers, push tokens,
 * remote config, context, in-app updates, device identifiers, SMS retrieval, location and install
 * referrer into one PlatformServicesFactory. Every getComponent call also installs the component's
 * crash reporter into CrashReporter.
 */
package ru.dalvoza.platform.di

import app.contract.ShareFeatureApi
import component.ShareFeatureApiImpl
import crash.CrashReporter
import dagger.internal.DoubleCheck
import dependencies.AppComponent
import platform.PlatformServicesFactory
import app.gms.factories.DeviceIdentifiersSourceProvider
import app.gms.factories.InAppUpdaterProvider
import app.gms.factories.InstallReferrerSourceProvider
import app.gms.factories.LocationAdapterProvider
import app.gms.factories.PushTokenSourceProvider
import app.gms.factories.RemoteConfigSourceProvider
import app.gms.factories.SmsRetrieverProvider
import push.DependencyRegistry
import ru.dalvoza.di.NotificationProviders
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProviderFactory

object PlatformServicesInjectorImpl {

    /**
     * Reading this before assignment throws UninitializedPropertyAccessException, so the first
     * getComponent fails if it is still unset.
     */
    lateinit var appDependencies: AppComponent

    // Builds the component and wires its providers from the app dependencies.
    private val componentHolder = lazy {
        // The default lazy is synchronized, so concurrent first calls still build a single
        // component, and later reads return that same instance.
        val dependencies = appDependencies
        val component = ShareFeatureApiImpl()
        val schedulers = ShareFeatureApiImpl.SchedulersProvider(dependencies)
        component.schedulersProvider = schedulers
        component.pushTokenSourceProvider = PushTokenSourceProvider(schedulers)
        val firebaseRemoteConfigProvider = FirebaseRemoteConfigProviderFactory(
            ShareFeatureApiImpl.ApplicationInfoProvider(dependencies)
        )
        component.remoteConfigSourceProvider = RemoteConfigSourceProvider(
            firebaseRemoteConfigProvider,
            ShareFeatureApiImpl.JsonSerializerProvider(dependencies),
        )
        val context = ShareFeatureApiImpl.ContextProvider(dependencies)
        component.contextProvider = context
        component.inAppUpdaterProvider = InAppUpdaterProvider(context)
        // This reads contextProvider and schedulersProvider back from the component, so both must
        // be assigned above this point.
        component.deviceIdentifiersSourceProvider = DeviceIdentifiersSourceProvider(
            component.contextProvider,
            component.schedulersProvider,
        )
        component.smsRetrieverProvider = SmsRetrieverProvider(component.contextProvider)
        component.locationAdapterProvider = LocationAdapterProvider(component.contextProvider)
        val installReferrerSourceProvider =
            InstallReferrerSourceProvider(component.contextProvider, component.schedulersProvider)
        // DoubleCheck memoizes the factory: the first get() builds the platform services, and
        // later calls return that same object.
        component.platformServicesProvider = DoubleCheck.provider(
            PlatformServicesFactory(
                component.pushTokenSourceProvider,
                component.remoteConfigSourceProvider,
                component.inAppUpdaterProvider,
                component.deviceIdentifiersSourceProvider,
                component.smsRetrieverProvider,
                component.locationAdapterProvider,
                installReferrerSourceProvider,
            )
        )
        component
    }

    fun setPushDependencies(pushDependencies: NotificationProviders) {
        DependencyRegistry.pushDependencies = pushDependencies
    }

    /**
     * The crash reporter is installed on every call, not only when the component is first built.
     */
    fun getComponent(): ShareFeatureApi = ((componentHolder.value as ShareFeatureApi)
        .also { CrashReporter.install(it.getCrashReporter()) }
    )
}
