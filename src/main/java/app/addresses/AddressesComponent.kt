/*
 * Exposes seven app-graph sources to the address chooser through one interface. Holder.INSTANCE
 * forwards each property to one getter of the app component and stores none of the results, so
 * every read goes back to the app graph.
 */
package app.addresses

import app.analytics2.EventSink
import app.di.AppComponent
import app.location2.AddressRepository
import app.location2.LocationErrorResolver
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.permissions.PermissionsDataSource
import ru.dalvoza.location.LocationProvider

/**
 * What the address chooser's graph takes from the app's graph, under the names it reads them by.
 * [Holder.INSTANCE] hands out the app component's own sources.
 */
interface AddressesComponent {
    val addressRepository: AddressRepository
    val authDataSource: AuthDataSource
    val commonDataSource: CommonDataSource
    val locationProvider: LocationProvider
    val networkProvider: PermissionsDataSource
    val preferencesProvider: LocationErrorResolver
    val settingsProvider: EventSink

    object Holder {
        @JvmStatic
        val INSTANCE: AddressesComponent = object : AddressesComponent {
            // This is a getter, not a stored value, so creating INSTANCE never touches the app
            // component, and each property read uses whichever component is assigned at that
            // moment.
            private val app: AppComponent get() = AppComponent.INSTANCE
            override val addressRepository get() = app.getUserPrefs()
            override val authDataSource get() = app.getAuthRepository2()
            override val commonDataSource get() = app.getCommonRepository()
            override val locationProvider get() = app.getLocation()
            override val networkProvider get() = app.getPermissions()
            override val preferencesProvider get() = app.getStorage()
            override val settingsProvider get() = app.getAnalytics()
        }
    }
}
