/*
 * Exercises the fingerprint collectors under Robolectric. Between calls the test changes shadowed
 * system state (installer name, permissions, telephony, last known location, global settings,
 * keyguard) and checks that each collector's value or exception follows it. One test builds a
 * whole report from a ShopGroup and checks the key order. It also checks that a failing collector
 * shows up as an error string in the report instead of stopping it. MapStore is an in-memory
 * LocationProvider, so values kept by a collector can be shared between collectors or kept apart
 * by giving each its own store.
 */
package fingerprint

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Looper
import app.provider2.SourceProvider
import engine.Engine
import android.telephony.TelephonyManager
import android.app.KeyguardManager
import android.provider.Settings
import app.device.CatalogDeps
import app.device.CompositeCollector
import app.device.DeviceAbiCollector
import app.device.LocaleCollector
import app.device.LocationProvider
import app.device.ReportBuilder
import app.device.ShopGroup
import app.device.SimpleCollector
import app.device.SimpleLocationProvider
import app.device.SubscriberIdCollector
import app.device.UuidCollector
import java.io.Serializable
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import report.ReportSink
import zone.bi.mobile.fingerprint.api.GpsCachingPeriod
import zone.bi.mobile.fingerprint.api.ParameterType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectorsTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * A key that is absent reads as null. Writing null stores the key with a null value.
     */
    private class MapStore : LocationProvider {
        val values = HashMap<String, Serializable?>()
        override fun read(key: String) = values[key]
        override fun write(key: String, value: Serializable?) { values[key] = value }
    }

    @Test
    fun collectorsReadTheDeviceAndKeepTheirId() {
        assertEquals(Locale.getDefault().toString(), LocaleCollector(ParameterType.C).getValue())

        // The same instance first throws CollectionException because no installer is set. After
        // setInstallerPackageName it returns the name, so the installer is read on every getValue.
        val installer = InstallerPackage(app)
        assertThrows(CollectionException::class.java) { installer.getValue() }
        app.packageManager.setInstallerPackageName(app.packageName, "store.installer")
        assertEquals("store.installer", installer.getValue())

        // Two collectors over one store return the same id, so the first call keeps its id in the
        // store. A fresh store gives a different id.
        val store = MapStore()
        val id = UuidCollector(store).getValue()
        assertEquals(id, UuidCollector(store).getValue())
        assertNotEquals(id, UuidCollector(MapStore()).getValue())
    }

    @Test
    fun aRingingPhoneIsSeenOnlyWithThePermission() {
        val ringing = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
            .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
        // Without READ_PHONE_STATE, a listening collector still reports 0 after a ringing
        // broadcast. After the grant, a new collector reports 1. The looper is idled so the
        // broadcast arrives before each read.
        val denied = PhoneCallStateCollector(app).apply { startListening() }
        app.sendBroadcast(ringing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, denied.getValue())

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val collector = PhoneCallStateCollector(app).apply { startListening() }
        app.sendBroadcast(ringing)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, collector.getValue())
        // Unregisters the collector that was listening with the permission granted.
        collector.stopListening()
    }

    @Test
    fun theSubscriberIdIsAnErrorUntilTheSimGivesIt() {
        // With no TelephonyManager, getValue throws FileReadException.
        assertThrows(FileReadException::class.java) { SubscriberIdCollector(app, null).getValue() }
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val telephony = app.getSystemService(TelephonyManager::class.java)
        val collector = SubscriberIdCollector(app, telephony)
        assertEquals(setOf(Permission.READ_PHONE_STATE), collector.requestedPermissions)
        // The permission alone is not enough. The value stays an error until the shadow SIM has a
        // subscriber id.
        assertThrows(FileReadException::class.java) { collector.getValue() }
        shadowOf(telephony).setSubscriberId("250010000000001")
        assertEquals("250010000000001", collector.getValue())
    }

    @Test
    fun theReportHoldsEachCollectorsValueOrItsError() {
        val engine = object : Engine<Unit> {}
        // The collectors are added after the group is created, and the report still lists all five
        // of them.
        val collectors = ArrayList<BaseCollector>()
        val group = ShopGroup(app, collectors)
        val kept = SimpleLocationProvider()
        collectors += listOf(
            LocaleCollector(ParameterType.C), DeviceAbiCollector(app, engine), PackageCountCollector(group, engine),
            InstallTimeCollector(app, linkedMapOf("self" to app.packageName, "absent" to "no.such.package")),
            SimpleCollector(ParameterType.M, app, kept),
        )
        // getSource throws if it is ever called.
        val sources = object : SourceProvider { override fun getSource() = error("not read") }
        val builder = ReportBuilder(group, sources, object : ReportSink {})

        val report = builder.build().values
        // Keys follow the list order. DeviceAbiCollector reports under "y0", the others under
        // their parameter or field names.
        assertEquals(listOf("C", "y0", "PACKAGE_COUNT", "INSTALL_TIME", "M"), report.keys.toList())
        assertEquals(Locale.getDefault().toString(), report["C"])
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        // The y0 value ends with a space, the app's versionName, a space and the CPU ABI.
        assertTrue((report["y0"] as String).endsWith(" $version ${Build.CPU_ABI}"))
        assertEquals(app.packageManager.getInstalledPackages(0).size, report["PACKAGE_COUNT"])
        val hours = report["INSTALL_TIME"] as Map<*, *>
        // Per label: a package that is not installed gives -1, and the app's own package gives a
        // value of zero or more.
        assertEquals(-1, hours["absent"])
        assertTrue((hours["self"] as Int) >= 0)
        // M has no value kept in the provider yet. The report holds the text "error: M: M is not
        // kept" instead of a value, and the other keys are still filled.
        assertEquals("error: M: M is not kept", report["M"])

        // A later build sees the value written now, so build reads the collectors again each time.
        kept.write("M", "kept id")
        assertEquals("kept id", builder.build().values["M"])
    }

    @Test
    fun aPositionNeedsThePermissionAndIsKeptUntilTheManagerHasANewerFix() {
        val manager = app.getSystemService(LocationManager::class.java)
        val collector = LocationCollector(app, MapStore(), manager, GpsCachingPeriod(60_000))
        // Fails first without ACCESS_FINE_LOCATION, then again with the permission but no last
        // known fix.
        assertThrows(CollectionException::class.java) { collector.getValue() }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        assertThrows(CollectionException::class.java) { collector.getValue() }

        // Builds a GPS fix with the given latitude and time and a fixed longitude of 37.6.
        fun fix(latitude: Double, time: Long) = Location(LocationManager.GPS_PROVIDER)
            .apply { this.latitude = latitude; longitude = 37.6; this.time = time }
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(55.75, 1_000))
        // Formatted as "latitude,longitude" with six decimals.
        assertEquals("55.750000,37.600000", collector.getValue())
        // A fix with the same time 1000 but a new latitude leaves the kept 55.75 in place. Time
        // 2000 replaces it.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(56.0, 1_000))
        assertEquals("55.750000,37.600000", collector.getValue())
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(56.0, 2_000))
        assertEquals("56.000000,37.600000", collector.getValue())
    }

    @Test
    fun theCompositeHoldsEachPartsValueByParameterName() {
        // Sets up auto time on, auto time zone off, developer settings off and a secure keyguard.
        // The composite's map, keyed by each part's parameter name, is expected to read true,
        // false, false, true.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 0)
        Settings.Global.putInt(app.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsDeviceSecure(true)
        val composite = CompositeCollector(TaCollector(app), CtaCollector(app), CatalogDeps(app), LsCollector(app))
        assertEquals(mapOf("TA" to true, "CTA" to false, "DEPS" to false, "LS" to true), composite.getValue())
    }
}
