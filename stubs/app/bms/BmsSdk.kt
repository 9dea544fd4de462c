// Stand-in for the BMS device-fingerprint SDK's builder (not served), as app.di10.BmsSdkHolder and
// FingerprintApiProvider use it: a registry of entries per component type, and a container that hands out
// each feature (made once, by its no-argument constructor). The SDK's collection itself is not rebuilt.
package app.bms

import android.content.Context

/** The SDK's marker entry, registered under a component type. */
class SdkMarker

/** The entries registered under one component type. */
class RegistryEntry {
    val entries: MutableMap<Class<*>, Any> = HashMap()
    fun editor(): RegistryEntry = this
}

/** The SDK's registry: one entry per component type. */
class ComponentRegistry {
    private val byType = HashMap<Class<*>, RegistryEntry>()
    fun lookup(type: Class<*>): RegistryEntry = byType.getOrPut(type) { RegistryEntry() }
}

/** Hands out each feature of the SDK, made once. */
class ApiProvider {
    private val features = HashMap<Class<*>, Any>()
    fun <T> resolve(type: Class<T>): T = type.cast(features.getOrPut(type) { type.getDeclaredConstructor().newInstance() as Any })
}

class ApiContainer {
    val apiProvider = ApiProvider()
}

class SdkCore {
    val registry = ComponentRegistry()
    val container = ApiContainer()
}

/** The SDK's builder: its core, and the listener told while it starts. */
class BmsSdkBuilder(
    val context: Context,
    val settings: androidx.compose.runtime.D0_2,
    val dependencies: androidx.compose.foundation.text.e_2,
) {
    var initListener: Any? = null
    val core = SdkCore()
    val sdkMarkerProvider = javax.inject.Provider { SdkMarker() }
}
