/*
 * Exposes remote configuration as settings by resolving the platform config source from the
 * provider and delegating both queries to it.
 */
package ru.dalvoza.platform.aware

import io.reactivex.Single
import app.platform.ReactivePlatformServices
import app.settings.SettingsFlowProvider
import app.settings.SettingsStore

class PlatformAwareRemoteConfigSource(
    private val platformServicesProvider: ReactivePlatformServices
) : SettingsFlowProvider {

    /**
     * Returns a Single, so a subscriber gets one SettingsStore, not a continuing stream.
     */
    override fun observeSettings(): Single<SettingsStore> =
        platformServicesProvider.getRemoteConfig().flatMap { source -> source.observeSettings() }

    override fun observeChanges(): Single<SettingsStore> =
        platformServicesProvider.getRemoteConfig().flatMap { source -> source.observeChanges() }
}
