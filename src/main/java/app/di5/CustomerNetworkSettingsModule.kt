/*
 * Serves the NetworkSettings given at construction to anything asking a NetworkSettingsProvider;
 * every call returns that same object.
 */
package app.di5

import ru.dalvoza.data.di.common.NetworkSettingsProvider
import ru.dalvoza.data.network.NetworkSettings

class CustomerNetworkSettingsModule(private val customerNetworkSettings: NetworkSettings) : NetworkSettingsProvider {

    override fun getNetworkSettings(): NetworkSettings {
        return customerNetworkSettings
    }
}
