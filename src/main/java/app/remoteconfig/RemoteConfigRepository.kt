/*
 * Exposes settings as a value source by delegating each request to the provider's observeSettings
 * stream.
 */
package app.remoteconfig

import io.reactivex.Single
import app.settings.SettingsFlowProvider
import app.settings.SettingsStore
import ru.dalvoza.data.common.ValueSource

data class RemoteConfigRepository(
    val remoteConfigSource: SettingsFlowProvider
) : ValueSource {
    override fun get(): Single<SettingsStore> {
        return remoteConfigSource.observeSettings()
    }
}
