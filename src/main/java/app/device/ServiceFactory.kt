package app.device

import android.content.Context
import android.content.SharedPreferences
import ru.dalvoza.data.auth.RegionHolder
import json.JsonSerializer

/**
 * One provider class serves several bindings; kind picks what get() builds, and each branch casts
 * provider and dependency to the types that binding was wired with. (Kind 2, the DynatraceInitializer
 * binding, is app.di10.DynatraceInitializerFactory.)
 */
class ServiceFactory : dagger.internal.Factory<Any> {
    val kind: Int
    val provider: javax.inject.Provider<*>
    val dependency: Any

    constructor(
        provider: javax.inject.Provider<*>,
        dependency: javax.inject.Provider<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.provider = provider
        this.dependency = dependency
    }

    override fun get(): Any =
        when (kind) {
            0 -> {
                val context = provider.get() as Context
                val shopGroup = (dependency as javax.inject.Provider<*>).get()
                EmptyValueProvider()
            }
            // Both providers are resolved on every call, so each get() yields a new RegionHolder.
            1 -> RegionHolder(
                provider.get() as SharedPreferences,
                (dependency as javax.inject.Provider<*>).get() as JsonSerializer,
            )
            else -> throw IllegalArgumentException("kind $kind")
        }
}
