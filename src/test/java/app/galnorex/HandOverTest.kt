/*
 * Both classes walk the same courier path through the companion helpers. startTheDelivery writes
 * the delivery into the test's answer map before the app starts, then goes through the tasks tab,
 * the delivery group, the order and the details, and answers the call as successful;
 * openTheHandOver continues from there to the item list. The answer map is a ConcurrentHashMap
 * that the test keeps writing to while the app runs, and entries in the back end's refusals make a
 * path fail until they are cleared. HandOverTest goes on to the customer's code, and
 * CheckOrderTest goes on to the order check.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.Manifest
import io.galnorex.NavigationActivity
import java.util.concurrent.ConcurrentHashMap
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
import ru.dalvoza.R

/**
 * A courier starts a delivery and hands its item over with the customer's code (a wrong code is
 * refused).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class HandOverTest {

    /**
     * There is one map per test instance, and the test replaces entries in it mid-run.
     */
    private val answers = answers()
    private val backEnd = BackEnd(answers)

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
    fun theItemIsHandedOverWithTheCustomersCode() {
        val activity = openTheHandOver(answers, """["deliver","cancel"]""")
        assertTrue(ViewClicks.click(activity, PASS))
        Views.await(activity, "the customer's code screen") { activity.getString(R.string.confirm_delivery_send_code_again) in it }
        // Asking for the code again sends deliver_send_code, which the next line waits for.
        assertTrue(Views.clickId(activity, R.id.tvSendCode))
        backEnd.request("$DELIVERY/deliver_send_code/")
        // A wrong code is refused by the back end and the screen says so.
        backEnd.refusals["$DELIVERY/deliver/"] = """{"code":["Код не подходит"]}"""
        // This is sent while the refusal is set, so this first deliver is refused.
        type(activity, "1111")
        assertTrue(""""code":"1111"""" in backEnd.request("$DELIVERY/deliver/"))
        Views.await(activity, "the refused code") { activity.getString(R.string.confirm_delivery_error_code_not_found) in it }
        backEnd.refusals.clear()
        // The next deliver succeeds and returns the delivery with no allowed actions.
        answers["$DELIVERY/deliver/"] = delivery("[]")
        // The field is disabled after the refused code and becomes enabled again later. The !!
        // fails the test if no EditText is on screen.
        BackEnd.retry("the refused code cleared") { Views.find(activity) { it is android.widget.EditText }!!.isEnabled } // after two seconds
        ScreenReader.settle()
        type(activity, "4417")
        // Takes deliver requests one by one until one carries the new code, so a repeated request
        // with the old code is passed over.
        generateSequence { backEnd.request("$DELIVERY/deliver/") }.first { """"code":"4417"""" in it }
        Views.await(activity, "the delivered order") { activity.getString(R.string.confirm_delivery_success) in it }
    }

    /** Types [code] into the code field and presses its Done action. */
    private fun type(activity: NavigationActivity, code: String) {
        // This is the first EditText on screen, and the cast fails if there is none.
        val field = Views.find(activity) { it is android.widget.EditText } as android.widget.EditText
        field.setText(code)
        // Runs the field's editor-action listener as the keyboard's Done key would, which submits
        // the code.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
    }

    companion object {
        /** From the start through the call to the started delivery's hand-over, whose item is listed. */
        fun openTheHandOver(answers: MutableMap<String, String>, actions: String, options: String = CASH): NavigationActivity {
            // By default, the only payment option is cash.
            val activity = startTheDelivery(answers, actions, options)
            assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.presentation.R.string.absent_in_shop)))
            waitFor(activity, "the hand-over") { screen -> "Платье" in screen.texts && PASS in screen.texts }
            return activity
        }

        /** From the start through the call to the started delivery's details. */
        fun startTheDelivery(answers: MutableMap<String, String>, actions: String, options: String = CASH): NavigationActivity {
            // The list and the details get the same JSON, so the delivery reads the same on both
            // screens.
            answers["$DELIVERY/for-courier/"] = delivery(actions, options)
            answers["/api/order-deliveries/for-deliver/"] = """{"results":[${delivery(actions, options)}]}"""
            val activity = startUnlocked()
            val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
            waitFor(activity, "the tasks tab") { tasks in it.texts }
            assertTrue(ScreenReader.click(activity, tasks))
            val group = activity.getString(R.string.deliveries_state_delivery)
            // The text is the group label, two spaces and the count: one delivery in for-deliver
            // gives the label followed by "  1".
            waitFor(activity, "the deliveries") { screen -> screen.texts.any { it.startsWith("$group  1") } }
            assertTrue(ViewClicks.click(activity, group))
            waitFor(activity, "the delivery") { screen -> screen.texts.any { "B-2048" in it } }
            assertTrue(ViewClicks.click(activity, "Заказ"))
            val absent = activity.getString(ru.dalvoza.presentation.R.string.absent_in_shop)
            waitFor(activity, "the delivery's details") { screen -> "Ольга" in screen.texts }
            assertTrue(ViewClicks.click(activity, absent))
            // The call went well: the delivery starts, and its action now opens the hand-over.
            val start = activity.getString(R.string.call_result_start_delivery)
            waitFor(activity, "the call's result") { start in it.texts }
            assertTrue(ViewClicks.click(activity, start))
            // The call-result screen has closed once its start choice is gone and the details'
            // action is back.
            waitFor(activity, "the started delivery") { absent in it.texts && start !in it.texts }
            return activity
        }

        /**
         * This is the path prefix of the one delivery, d7, shared by every request the hand-over
         * makes.
         */
        const val DELIVERY = "/api/order-deliveries/d7"
        /**
         * This is the label of the hand-over button. It also tells that the hand-over screen has
         * opened.
         */
        const val PASS = "Передать"

        /** The courier's back end for the hand-over; openTheHandOver adds the delivery. */
        fun answers() = ConcurrentHashMap(
            mapOf(
                "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["courier"]}""",
                "/api/order-deliveries/for-pickup/" to """{"results":[]}""",
                "/api/order-deliveries/for-return/" to """{"results":[]}""",
                "$DELIVERY/deliver_send_code/" to """{"next_try_after":60}""",
                "$DELIVERY/checkout/" to """{"id":"pay1"}""",
                "$DELIVERY/payment-touch/" to "{}",
            )
        )

        /**
         * A single payment option as JSON object text; delivery() puts it inside the
         * available_payment_options array.
         */
        const val CASH = """{"id":"po1","code":"cash","name":"Наличные"}"""

        /**
         * actions and options go in as raw JSON text, so callers pass a JSON array and objects.
         * The delivery is in state pickup, with one item and 1500.00 left to pay.
         */
        fun delivery(actions: String, options: String = CASH) = """{"id":"d7","state":"pickup","order":{"id":"o7","state":"ready",""" +
            """"number":"B-2048","outlet":"3","recipient_name":"Ольга","recipient_phone":"+79001112233"},""" +
            """"delivery_address":{"address":"Садовая, 12","latitude":"55.75","longitude":"37.61"},""" +
            """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
            """"order_items":[{"id":"i1","state":"ready","count":1,"product":{"id":"p1","name":"Платье",""" +
            """"article":"A-1","price":"1500.00","images":[]},"data":{"size":"M","balances":[{"barcode":"2000017","count":1}]}}],"available_payment_options":""" +
            """[$options],""" +
            """"total":"1500.00","left_to_pay_amount":"1500.00","allowed_actions":$actions}"""
    }
}

/** The courier checks the started delivery's order with the customer (own class: the started delivery stays current in one JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class CheckOrderTest {

    /**
     * These are the shared hand-over answers plus the answer for the order-check call.
     */
    private val answers = HandOverTest.answers().apply { put("/api/calls/call_order_by_courier/", "{}") }
    private val backEnd = BackEnd(answers)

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
    fun theOrderIsCheckedWithTheCustomerAndTheDeliveryLoadedAgain() {
        val activity = HandOverTest.startTheDelivery(answers, """["deliver","cancel"]""")
        assertTrue(ViewClicks.click(activity, activity.getString(ru.dalvoza.presentation.R.string.check_order)))
        // The request body names the delivery's order id, which is o7 in delivery().
        assertEquals("""{"order":"o7"}""", backEnd.request("/api/calls/call_order_by_courier/"))
        // After the call, the details are loaded again.
        backEnd.request("${HandOverTest.DELIVERY}/for-courier/")
        waitFor(activity, "the delivery's details again") { screen -> "Ольга" in screen.texts }
    }
}
