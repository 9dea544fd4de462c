/*
 * Maps the fetch result to the provider's shared remote config instance, ignoring the boolean
 * value.
 */
package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class RemoteConfigAccessor(
    private val provider: FirebaseRemoteConfigProvider
): (Boolean) -> FirebaseRemoteConfig {

    override fun invoke(fetched: Boolean): FirebaseRemoteConfig {
        return provider.remoteConfig
    }
}
