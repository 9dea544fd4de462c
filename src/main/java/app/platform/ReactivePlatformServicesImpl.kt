/*
 * Implements ReactivePlatformServices over Google and Firebase objects held as dagger.Lazy
 * handles. Each object is created on the first get of its handle, and that same object is returned
 * on every later get. Because each getter calls get before Single.just wraps the result, the
 * object is created when the getter runs, not when the Single is subscribed. A failure during
 * creation therefore throws from the getter instead of arriving as a Single error. getPlatformType
 * makes a new GooglePlatformType on every call.
 */
package app.platform

import io.reactivex.Single
import app.di3.CoreModule
import crash.CrashReporter
import app.push.PushTokenRepository
import app.settings.SettingsFlowProvider
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import ru.dalvoza.device.registration.domain.DeviceIdentifiers
import ru.dalvoza.platform.inappupdate.InAppUpdater
import ru.dalvoza.platform.gms.crash.FirebaseCrashReporter
import ru.dalvoza.platform.gms.ids.GoogleDeviceIdentifiersSource
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter
import ru.dalvoza.platform.gms.push.FirebasePushTokenSource
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigSource
import ru.dalvoza.platform.gms.sms.GoogleSmsRetriever

internal class ReactivePlatformServicesImpl(
    private val firebasePushTokenSource: dagger.Lazy<FirebasePushTokenSource>,
    private val firebaseRemoteConfigSource: dagger.Lazy<FirebaseRemoteConfigSource>,
    private val googleLocationPlatformAdapter: dagger.Lazy<GoogleLocationPlatformAdapter>,
    private val googleInstallReferrerSource: dagger.Lazy<CoreModule>,
    private val firebaseCrashReporter: dagger.Lazy<FirebaseCrashReporter>,
    private val googleInAppUpdater: dagger.Lazy<GoogleInAppUpdater>,
    private val googleDeviceIdentifiersSource: dagger.Lazy<GoogleDeviceIdentifiersSource>,
    private val googleSmsRetriever: dagger.Lazy<GoogleSmsRetriever>,
) : ReactivePlatformServices {
    override fun getCrashReporter(): CrashReporter = firebaseCrashReporter.get()

    override fun getLocationAdapter(): Single<LocationPlatformAdapter> = Single.just(googleLocationPlatformAdapter.get())

    override fun getPlatformType(): GooglePlatformType = GooglePlatformType()

    /**
     * Each call fetches from its deferred source, then wraps the result with Single.just.
     */
    override fun getDeviceIdentifiers(): Single<DeviceIdentifiers> =
        Single.just(googleDeviceIdentifiersSource.get())

    override fun getInAppUpdater(): Single<InAppUpdater> = Single.just(googleInAppUpdater.get())

    override fun getPushTokenSource(): Single<PushTokenRepository> = Single.just(firebasePushTokenSource.get())

    /**
     * This reuses the location adapter handle, so one lazily created object serves as the
     * LocationSource here and as the LocationPlatformAdapter in getLocationAdapter.
     */
    override fun getLocationPlatform(): Single<LocationSource> = Single.just(googleLocationPlatformAdapter.get())

    override fun getRemoteConfig(): Single<SettingsFlowProvider> = Single.just(firebaseRemoteConfigSource.get())
}
