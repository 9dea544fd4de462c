package ru.dalvoza.data.di.common

import ru.dalvoza.data.network.NetworkSettings

/**
 * Gives the network settings of the app variant (customer or employee).
 */
interface NetworkSettingsProvider {
    fun getNetworkSettings(): NetworkSettings
}
