package ru.dalvoza.platform.aware

import io.reactivex.Single
import app.platform.ReactivePlatformServices
import app.settings.SettingsFlowProvider
import app.settings.SettingsStore

class PlatformAwareRemoteConfigSource(
    private val platformServicesProvider: ReactivePlatformServices
) : SettingsFlowProvider {

    /**
     * Both reads go through the same provider lookup and differ only in which delegate method
     * runs.
     */
    override fun remoteConfig(): Single<SettingsStore> =
        platformServicesProvider.getRemoteConfig().flatMap { source -> source.remoteConfig() }

    override fun cachedRemoteConfig(): Single<SettingsStore> =
        platformServicesProvider.getRemoteConfig().flatMap { source -> source.cachedRemoteConfig() }
}
