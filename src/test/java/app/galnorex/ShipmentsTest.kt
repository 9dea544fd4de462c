package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.R

/**
 * A courier who is also a shipper (the tasks tab is open to couriers and merchandisers) delivers a
 * shipment: a destination, its delivery's invoice typed into the scanner (another number is refused), the
 * registry photo, and the delivery sent with the photo's id.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class ShipmentsTest {

    private val destination = """{"id":"s1","name":"Склад Север","address":"Промзона, 3","latitude":55.8,""" +
        """"longitude":37.6,"description":"","delivery_method":"courier","order_deliveries":[""" +
        """{"id":"od1","number":"INV-501","invoice_number_print":"501","state":"ready"}]}"""

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["courier","shipper"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            "/api/shipping-destinations/" to "[$destination]",
            "/api/shipping-destinations/s1/" to destination,
            "/api/delivery-shippings/for-pickup/" to """{"results":[]}""",
            "/api/order-deliveries/for-drop-off/" to """{"results":[]}""",
            "/api/order-deliveries/for-deliver/" to """{"results":[]}""",
            "/api/order-deliveries/for-pickup/" to """{"results":[]}""",
            "/api/order-deliveries/for-return/" to """{"results":[]}""",
            "/api/media-files/" to """{"id":"m1","form_data":{"url":"http://127.0.0.1:38517/upload/","fields":{"key":"k1"}}}""",
            "/upload/" to "{}",
            DELIVER to "{}",
        )
    )

    @Before
    fun startBackEnd() {
        backEnd.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
        )
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScannedDeliveryIsDeliveredWithTheRegistryPhoto() {
        val activity = startUnlocked()
        val tasks = activity.getString(R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue(ScreenReader.click(activity, tasks))
        // The tasks tab opens on the courier's deliveries, whose toolbar title opens the task chooser.
        val deliveries = activity.getString(R.string.deliveries_title) + "  "
        val title = TaskScreens.waitFor(activity, "the tab's title") { texts -> texts.any { it.startsWith(deliveries) } }
            .first { it.startsWith(deliveries) }
        assertTrue(TaskScreens.click(activity, title))
        val shipments = activity.getString(R.string.choose_task_title_courier_shipments)
        TaskScreens.waitFor(activity, "the task kinds") { shipments in it }
        assertTrue(TaskScreens.click(activity, shipments))
        // The section of destinations to deliver to, with its count, opens on a tap.
        val deliver = activity.getString(R.string.shipments_section_deliver) + "  1"
        waitFor(activity, "the shipments") { ScreenReader.layOut(activity); deliver in it.texts }
        assertTrue(ScreenReader.click(activity, deliver))
        val select = activity.getString(R.string.shipments_action_select_deliveries)
        waitFor(activity, "the destination") { "Склад Север" in it.texts && select in it.texts }
        // The destination's card is light, and its name and action are drawn in colours that stand out on it.
        assertReadable(activity, "Склад Север")
        assertReadable(activity, select)
        assertTrue(ScreenReader.click(activity, select))
        waitFor(activity, "the destination's deliveries") { ScreenReader.layOut(activity); "INV-501" in it.texts }
        assertTrue(ScreenReader.clickIcon(activity, activity.getString(R.string.lbl_select_shipment_deliveries_subtitle)))
        ScreenReader.settle()
        // An invoice number of no delivery here is refused; the delivery's print number selects it.
        assertTrue(Views.clickId(activity, R.id.etBarcode))
        ScreenReader.settle()
        assertTrue(Views.type(activity, R.id.etCode, "999"))
        Views.await(activity, "the refusal") { activity.getString(R.string.uncorrect) in it }
        assertTrue(Views.clickId(activity, R.id.etBarcode))
        ScreenReader.settle()
        assertTrue(Views.type(activity, R.id.etCode, "501"))
        val ready = activity.getString(R.string.delivery_shipment_selected_upload_button_count_format, "1", "1")
        waitFor(activity, "the delivery selected") { ScreenReader.layOut(activity); ready in it.texts }
        // The selected delivery's invoice row is light, and its number stands out on it.
        assertReadable(activity, "INV-501")
        assertTrue(ScreenReader.click(activity, ready))
        // The registry photo from the camera screen.
        val add = activity.getString(R.string.registry_photo_add)
        Views.await(activity, "the registry screen") { "Склад Север" in it }
        ScreenReader.settle()
        val addPhoto = Views.find(activity) { it.contentDescription == add }!!
        assertTrue((addPhoto.parent as View).performClick())
        val camera = shadowOf(activity).nextStartedActivityForResult
        val photo = File(activity.cacheDir, "registry.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        assertTrue(Views.find(activity) { it.id == R.id.btnReady }!!.isEnabled)
        assertTrue(Views.clickId(activity, R.id.btnReady))
        assertEquals("""{"delivery_method":"courier","images":["m1"],"deliveries":["od1"]}""", backEnd.request(DELIVER))
    }

    /** Fails unless the node that shows [text] is drawn on a light background in a colour that stands out from it. */
    private fun assertReadable(activity: Activity, text: String) {
        val pixels = ScreenReader.pixelsOf(activity, text).map(Color::luminance)
        val background = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
        assertTrue("$text is drawn on a dark background: $background", background > 0.5f)
        assertTrue("$text doesn't stand out from its background: ${pixels.min()}", background - pixels.min() > 0.5f)
    }

    private companion object {
        const val DELIVER = "/api/shipping-destinations/s1/deliver/"
    }
}
