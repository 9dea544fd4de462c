/*
 * Dagger factory that turns a context provider and a location client provider into a new
 * GetLocationImpl on each get().
 */
package app.di10

import android.content.Context
import app.device.ProviderFactory2
import com.google.android.gms.location.FusedLocationProviderClient
import ru.dalvoza.domain.GetLocationImpl

class NetworkModuleProvider : dagger.internal.Factory<Any> {

    /**
     * Always 1 (GetLocationImpl); SPayNetworkModuleProvider binds the SberPay Retrofit.
     */
    val kind: Int
    val sourceProvider: javax.inject.Provider<*>
    val dependency: Any

    constructor(sourceProvider: dagger.internal.Provider<*>, dependency: ProviderFactory2) {
        this.kind = 1
        this.sourceProvider = sourceProvider
        this.dependency = dependency
    }

    override fun get(): Any {
        // With only an else branch, every kind builds GetLocationImpl. The casts are unchecked, so
        // dependency must be a javax.inject.Provider at runtime or a ClassCastException is thrown.
        when (kind) {
            else ->
                return GetLocationImpl(
                    sourceProvider as javax.inject.Provider<Context>,
                    dependency as javax.inject.Provider<FusedLocationProviderClient>
                )
        }
    }
}
