/*
 * Replaces the two client factories of LocationServices with dynamic proxies built by client. Each
 * proxy answers Object's own methods itself and passes every other call's method name and
 * arguments to a lambda set per client. The fused client's lambda returns completed Tasks that
 * carry the shared location, and it delivers one update for each requestLocationUpdates call. The
 * settings client's lambda succeeds with a null result for any call. The location field is read on
 * each call, so a test that reassigns it changes only the answers that come after.
 */
package app.galnorex

import android.content.Context
import android.location.Location
import android.os.Handler
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The device's position for the tests: Robolectric has no Google Play services, so this shadow
 * hands the app's fused location and settings clients that answer at once with [location] (the
 * device's location settings are on). Tests name it in @Config(shadows, instrumentedPackages).
 */
@Implements(LocationServices::class)
class DeviceLocation {
    companion object {
        /**
         * This is mutable so a test can move the device. These coordinates equal the delivery
         * address used in the courier tests.
         */
        var location = Location("fused").apply { latitude = 55.75; longitude = 37.61; accuracy = 5f }

        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            client(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "getLastLocation", "getCurrentLocation" -> Tasks.forResult(location)
                    "requestLocationUpdates" -> {
                        val callback = args.first { it is LocationCallback } as LocationCallback
                        // The Looper overload passes a Looper. Without one, the update goes to the
                        // main looper.
                        val looper = args.lastOrNull { it is Looper } as Looper? ?: Looper.getMainLooper()
                        // The update is posted rather than called, so it arrives after
                        // requestLocationUpdates has returned its Task. Each request gets exactly
                        // one update.
                        Handler(looper).post { callback.onLocationResult(LocationResult.create(listOf(location))) }
                        Tasks.forResult(null)
                    }
                    else -> Tasks.forResult(null)
                }
            }

        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient =
            client(SettingsClient::class.java) { _, _ -> Tasks.forResult(null) }

        /**
         * Proxy.newProxyInstance can only implement interfaces, so type must be one. args is null
         * for methods that take no parameters, hence the empty array.
         */
        private fun <T> client(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> type.simpleName
                    else -> answer(method.name, args ?: emptyArray())
                }
            })
    }
}
