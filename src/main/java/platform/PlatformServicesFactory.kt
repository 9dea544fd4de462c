/*
 * Turns a set of untyped providers into one PlatformServices object, casting each source to the
 * type its getter returns. A source is fetched from its provider only when its getter is first
 * called. A cast that does not fit fails with ClassCastException at that first call, not when the
 * object is built.
 */
package platform

import app.gms.factories.CrashReporterProvider
import app.platform.GooglePlatformType
import app.platform.PlatformServices
import app.push.PushTokenRepository
import app.settings.SettingsFlowProvider
import crash.CrashReporter
import javax.inject.Provider
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import ru.dalvoza.device.registration.domain.DeviceIdentifiers
import ru.dalvoza.platform.inappupdate.InAppUpdater

/**
 * Builds the Google platform services from the sources' providers. Each source is built when
 * first asked for and then kept; the location adapter serves as the location source too.
 */
class PlatformServicesFactory(
    private val pushTokenSource: Provider<*>,
    private val remoteConfigSource: Provider<*>,
    private val inAppUpdater: Provider<*>,
    private val deviceIdentifiersSource: Provider<*>,
    @Suppress("unused") private val smsRetriever: Provider<*>,
    private val locationAdapter: Provider<*>,
    @Suppress("unused") private val installReferrerSource: Provider<*>,
) : Provider<PlatformServices> {

    /**
     * Each call to get() makes a new object with its own lazy fields, so a source is kept for the
     * life of one returned object and is fetched again for the next.
     */
    override fun get(): PlatformServices = object : PlatformServices {
        // The crash reporter comes from CrashReporterProvider, not from a constructor provider.
        private val crashReporterInstance by lazy { CrashReporterProvider.instance.get() as CrashReporter }
        // This one instance backs both the location adapter and the location source, so the
        // provided object must implement both interfaces or one of the getters below throws.
        private val location by lazy { locationAdapter.get() }
        private val deviceIdentifiersInstance by lazy { deviceIdentifiersSource.get() as DeviceIdentifiers }
        private val updater by lazy { inAppUpdater.get() as InAppUpdater }
        private val pushTokens by lazy { pushTokenSource.get() as PushTokenRepository }
        private val remoteConfigInstance by lazy { remoteConfigSource.get() as SettingsFlowProvider }

        override fun getCrashReporter(): CrashReporter = crashReporterInstance
        override fun getLocationAdapter(): LocationPlatformAdapter = location as LocationPlatformAdapter
        // Returns a new GooglePlatformType on every call; it is not cached.
        override fun getPlatformType(): PlatformServicesTypeSource = GooglePlatformType()
        override fun getDeviceIdentifiers(): DeviceIdentifiers = deviceIdentifiersInstance
        override fun getInAppUpdater(): InAppUpdater = updater
        override fun getPushTokenSource(): PushTokenRepository = pushTokens
        override fun getLocationPlatform(): LocationSource = location as LocationSource
        override fun getRemoteConfig(): SettingsFlowProvider = remoteConfigInstance
    }
}
