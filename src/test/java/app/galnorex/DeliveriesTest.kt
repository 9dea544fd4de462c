package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.Manifest
import com.yandex.mapkit.mapview.MapView
import io.galnorex.NavigationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A courier's deliveries: the tasks tab lists them from the back end, a delivery opens with its
 * recipient, and its action asks how the call to the recipient went.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class DeliveriesTest {

    private val delivery = """{"id":"d7","state":"pickup","order":{"id":"o7","state":"ready","number":"B-2048",""" +
        """"outlet":"3","recipient_name":"Ольга","recipient_phone":"+79001112233"},""" +
        """"delivery_address":{"address":"Садовая, 12","latitude":"55.75","longitude":"37.61"},""" +
        """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
        """"order_items":[],"total":"1500.00","left_to_pay_amount":"1500.00","allowed_actions":["deliver","cancel"]}"""

    /** The back end's answers by path; a test may change one before the screen asks for it. */
    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["courier"]}""",
        "/api/order-deliveries/for-deliver/" to """{"results":[$delivery]}""",
        "/api/order-deliveries/for-pickup/" to """{"results":[]}""",
        "/api/order-deliveries/for-return/" to """{"results":[]}""",
        "/api/order-deliveries/d7/for-courier/" to delivery,
        "/api/order-delivery-action-reasons/?state=canceled" to """[{"id":"r1","name":"Не отвечает на звонки",""" +
            """"is_comment_required":false,"is_image_required":false,"state":"canceled"},{"id":"r2","name":""" +
            """"Передумал","is_comment_required":false,"is_image_required":false,"state":"canceled"}]""",
        "/api/order-deliveries/d7/cancel/" to "{}",
    )

    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() {
        backEnd.start()
        // The courier let the app see the device's location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
        )
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    /** From the start to the delivery's details screen, as the courier goes there. */
    private fun openTheDelivery(): NavigationActivity {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        val group = activity.getString(ru.dalvoza.R.string.deliveries_state_delivery)
        waitFor(activity, "the deliveries to deliver") { screen -> screen.texts.any { it.startsWith("$group  1") } }
        assertTrue(ViewClicks.click(activity, group))
        waitFor(activity, "the delivery") { screen -> screen.texts.any { "B-2048" in it } }
        assertTrue(ViewClicks.click(activity, "Заказ"))
        waitFor(activity, "the delivery's details") { screen -> "Ольга" in screen.texts }
        BackEnd.retry("the delivery's request") { "/api/order-deliveries/d7/for-courier/" in backEnd.paths }
        return activity
    }

    @Test
    fun theCourierOpensADeliveryAndIsAskedHowTheCallWent() {
        val activity = openTheDelivery()
        // Before the delivery starts, its action asks how the call to the recipient went.
        assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.presentation.R.string.absent_in_shop)))
        val declined = activity.getString(ru.dalvoza.R.string.call_result_declined)
        val start = activity.getString(ru.dalvoza.R.string.call_result_start_delivery)
        waitFor(activity, "the call's result") { declined in it.texts && start in it.texts }
    }

    @Test
    fun theDeliveryMapShowsTheShopAndTheAddress() {
        val activity = openTheDelivery()
        val map = AndroidViews.all(activity.window.decorView).filterIsInstance<MapView>()
            .single { it.id == ru.dalvoza.R.id.mapView }.map
        // Midway between the shop (55.78, 37.59) and the address (55.75, 37.61).
        assertEquals(55.765, map.cameraPosition.target.latitude, 0.001)
        assertEquals(37.6, map.cameraPosition.target.longitude, 0.001)
    }

    @Test
    fun aDeliveryTheCourierHasNotPickedUpShowsNoAction() {
        // The order is still in the shop: the delivery is ready, not yet picked up.
        answers["/api/order-deliveries/d7/for-courier/"] = delivery.replace("\"state\":\"pickup\"", "\"state\":\"ready\"")
        val activity = openTheDelivery()
        val action = activity.getString(ru.dalvoza.presentation.R.string.absent_in_shop)
        assertFalse(action in ScreenReader.read(activity).texts)
    }

    @Test
    fun aDeliveryTheRecipientDeclinedIsCancelledWithTheChosenReason() {
        val activity = openTheDelivery()
        cancelWithTheSecondReason(activity)
    }

    @Test
    fun aRefusedCancelIsTriedAgainAfterTheRetry() {
        backEnd.refusals["/api/order-deliveries/d7/cancel/"] = """{"detail":"Доставка уже отменена"}"""
        val activity = openTheDelivery()
        cancelWithTheSecondReason(activity)
        val retry = activity.getString(ru.pridano.design.R.string.qa_error_retry)
        waitFor(activity, "the refused cancel's error") { retry in it.texts && "Передумал" !in it.texts }
        // "Повторить" brings the reasons back, the chosen one kept, and the cancel is sent again.
        backEnd.refusals.clear()
        assertTrue(ViewClicks.click(activity, retry))
        waitFor(activity, "the cancel reasons again") { "Передумал" in it.texts }
        assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.feature_courier_delivery.R.string.cancel_delivery_confirm)))
        assertEquals("""{"reason":"r2"}""", backEnd.request("/api/order-deliveries/d7/cancel/"))
    }

    /** The recipient declined: the cancel screen's second reason is chosen and confirmed. */
    private fun cancelWithTheSecondReason(activity: NavigationActivity) {
        assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.presentation.R.string.absent_in_shop)))
        val declined = activity.getString(ru.dalvoza.R.string.call_result_declined)
        waitFor(activity, "the call's result") { declined in it.texts }
        assertTrue(ViewClicks.click(activity, declined))
        // The call-result screen closes and the cancel screen lists the reasons.
        waitFor(activity, "the cancel reasons") { "Передумал" in it.texts && declined !in it.texts }
        assertTrue(ViewClicks.click(activity, "Передумал"))
        assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.feature_courier_delivery.R.string.cancel_delivery_confirm)))
        assertEquals("""{"reason":"r2"}""", backEnd.request("/api/order-deliveries/d7/cancel/"))
    }
}
