/*
 * Holds one employee NetworkSettings from construction and returns that same object whenever a
 * NetworkSettingsProvider is asked.
 */
package app.di5

import ru.dalvoza.data.di.common.NetworkSettingsProvider
import ru.dalvoza.data.network.NetworkSettings

class EmployeeNetworkSettingsModule(private val employeeNetworkSettings: NetworkSettings) :
    NetworkSettingsProvider {

    override fun getNetworkSettings(): NetworkSettings {
        return employeeNetworkSettings
    }
}
