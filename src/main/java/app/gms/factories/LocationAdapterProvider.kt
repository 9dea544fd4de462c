package app.gms.factories

import android.content.Context
import com.google.android.gms.location.LocationServices
import javax.inject.Provider
import ru.dalvoza.platform.gms.location.GoogleLocationPlatformAdapter

/**
 * The provider for the location services
 */
class LocationAdapterProvider(context: Provider<Context>): Provider<Any> {
    @JvmField
    val contextProvider: Provider<Context> = context

    override fun get(): Any {
        // The context is fetched once, so the fused location client and the settings client are
        // both created from the same instance.
        val context = contextProvider.get()
        return GoogleLocationPlatformAdapter(
            LocationServices.getFusedLocationProviderClient(context),
            LocationServices.getSettingsClient(context)
        )
    }
}
