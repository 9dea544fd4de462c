/*
 * Checks that GoogleLocationPlatformAdapter.lastKnownLocation completes empty and without error
 * when the fused client reports location as available but has no last fix. Both Play services
 * clients are proxies made by client. Each method answers by its name with a Task that is already
 * complete.
 */
package ru.dalvoza.platform.gms.location

import android.app.Application
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GoogleLocationPlatformAdapterTest {

    /**
     * Builds a proxy of the given interface. The handler answers hashCode, equals and toString
     * itself, because the proxy also routes these Object methods to it and answer would return a
     * Task for them. Every other method name goes to answer.
     */
    private fun <T> client(type: Class<T>, answer: (String) -> Any?): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> type.simpleName
                else -> answer(method.name)
            }
        })

    @Test
    fun locationAvailableButNoLastFixGivesNothing() {
        // Of the two LocationAvailability constants, takes the one whose isLocationAvailable is
        // true.
        val available = listOf(LocationAvailability.zza, LocationAvailability.zzb).first { it.isLocationAvailable }
        val fused = client(FusedLocationProviderClient::class.java) { name ->
            when (name) {
                "getLocationAvailability" -> Tasks.forResult(available)
                "getLastLocation" -> Tasks.forResult<Location?>(null)
                else -> Tasks.forResult<Any?>(null)
            }
        }
        // The settings client answers every call with a null result; the adapter's last-location
        // path should not need it.
        val adapter = GoogleLocationPlatformAdapter(fused, client(SettingsClient::class.java) { Tasks.forResult<Any?>(null) })

        val observer = adapter.lastKnownLocation().test()
        // Listeners on completed Tasks are delivered on the main looper, so it is run until idle
        // before the observer is checked.
        shadowOf(Looper.getMainLooper()).idle()

        observer.assertComplete().assertNoValues().assertNoErrors()
    }
}
