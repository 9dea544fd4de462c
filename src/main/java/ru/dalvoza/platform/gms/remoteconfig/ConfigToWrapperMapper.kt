/*
 * Function that pairs the given remote config with the source's JSON serializer, creating a new
 * FirebaseRemoteConfigWrapper on every call.
 */
package ru.dalvoza.platform.gms.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

internal class ConfigToWrapperMapper(
    private val source: FirebaseRemoteConfigSource
): (FirebaseRemoteConfig) -> FirebaseRemoteConfigWrapper {


    override fun invoke(config: FirebaseRemoteConfig): FirebaseRemoteConfigWrapper {
        return FirebaseRemoteConfigWrapper(source.jsonSerializer, config)
    }
}
