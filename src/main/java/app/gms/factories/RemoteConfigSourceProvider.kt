package app.gms.factories

import javax.inject.Provider
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProviderFactory
import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigSource
import json.JsonSerializer

/**
 * The provider for the Firebase remote config platform
 */
class RemoteConfigSourceProvider(
    firebaseRemoteConfigProvider: FirebaseRemoteConfigProviderFactory,
    jsonSerializer: Provider<JsonSerializer>,
): Provider<Any> {
    /**
     * The factory argument is stored as a Provider<FirebaseRemoteConfigProvider>, so
     * FirebaseRemoteConfigProviderFactory must implement that interface for this assignment to
     * compile.
     */
    @JvmField
    val remoteConfigProvider: Provider<FirebaseRemoteConfigProvider> = firebaseRemoteConfigProvider

    @JvmField
    val jsonSerializerProvider: Provider<JsonSerializer> = jsonSerializer

    /**
     * Both dependencies are fetched again on every call, and each call returns a new source.
     */
    override fun get(): Any {
        return FirebaseRemoteConfigSource(
            remoteConfigProvider.get(),
            jsonSerializerProvider.get()
        )
    }
}
