package app.device

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.animation.core.i_2
import app.di10.DynatraceActionReporter
import app.di10.DynatraceInitializer
import app.di10.DynatraceReporterProvider
import ru.dalvoza.data.auth.RegionHolder
import settings.RegionSettings

/**
 * One provider class serves several bindings; kind picks what get() builds, and each branch casts
 * provider and dependency to the types that binding was wired with.
 */
class ServiceFactory : factory.Provider<Any> {
    val kind: Int
    val provider: inject.Provider<*>
    val dependency: Any

    constructor(
        provider: inject.Provider<*>,
        dependency: factory.InternalProvider<*>,
        kind: Int,
    ) {
        this.kind = kind
        this.provider = provider
        this.dependency = dependency
    }

    /**
     * This constructor fixes kind to 2, so get() always builds a DynatraceInitializer from
     * provider.
     */
    constructor(module: i_2, provider: DynatraceReporterProvider) {
        kind = 2
        dependency = module
        this.provider = provider
    }

    override fun get(): Any =
        when (kind) {
            0 -> {
                val context = provider.get() as Context
                val shopGroup = (dependency as inject.Provider<*>).get() as ShopGroup
                EmptyValueProvider()
            }
            // Both providers are resolved on every call, so each get() yields a new RegionHolder.
            1 -> RegionHolder(
                provider.get() as SharedPreferences,
                (dependency as inject.Provider<*>).get() as RegionSettings,
            )
            else -> DynatraceInitializer(provider.get() as DynatraceActionReporter)
        }
}
