package locationmodule

import app.platform.PlatformServices
import core.CoreComponent
import locationplatform.LocationPlatformAdapter
import locationplatform.LocationSource
import ru.dalvoza.core.rx.SchedulerProvider

/**
 * The location part of the app's graph: hands out the app's location provider (built once by the
 * Application from the platform's location adapter and source and the app's schedulers, see
 * ru.dalvoza.location.LocationProviderFactory).
 */
class LocationModule : app.location.LocationProvider {

    /** Set by the Application when it builds the graph. */
    lateinit var locationRepositoryProvider: javax.inject.Provider<out ru.dalvoza.location.LocationProvider>

    override fun getLocation(): ru.dalvoza.location.LocationProvider = locationRepositoryProvider.get()

    /** The platform's location adapter (Google Play services or the device's own). */
    class PlatformAdapterProvider(private val platformServices: PlatformServices) :
        javax.inject.Provider<LocationPlatformAdapter> {
        override fun get(): LocationPlatformAdapter = platformServices.getLocationAdapter()
    }

    /** Where single location updates come from. */
    class LocationSourceProvider(private val platformServices: PlatformServices) :
        javax.inject.Provider<LocationSource> {
        override fun get(): LocationSource = platformServices.getLocationPlatform()
    }

    class SchedulersProvider(private val coreComponent: CoreComponent) :
        javax.inject.Provider<SchedulerProvider> {
        override fun get(): SchedulerProvider = coreComponent.schedulers()
    }
}
