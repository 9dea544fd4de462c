package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import app.galnorex.HandOverTest.Companion.DELIVERY
import app.galnorex.HandOverTest.Companion.PASS
import app.galnorex.HandOverTest.Companion.answers
import app.galnorex.HandOverTest.Companion.delivery
import app.galnorex.HandOverTest.Companion.openTheHandOver
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.provider.Settings
import io.galnorex.NavigationActivity
import org.json.JSONObject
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

/** A courier pays a delivery by card on a paired card reader before the hand-over. */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
abstract class CardPaymentSetup {

    protected val answers = answers()
    protected val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() {
        backEnd.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
        )
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // A card reader paired over Bluetooth.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        shadowOf(adapter).setEnabled(true)
        val reader = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(reader).setName("QPOS-7")
        shadowOf(adapter).setBondedDevices(setOf(reader))
        answers["$DELIVERY/checkout/"] = checkout("RUB")
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    /** From the start to the card payment on the paired reader. */
    protected fun payOnTheReader(): NavigationActivity {
        val activity = openTheHandOver(answers, """["pay","cancel"]""", """{"id":"po2","code":"card","name":"Картой"}""")
        assertTrue(ViewClicks.click(activity, PASS))
        waitFor(activity, "the payment options") { "Картой" in it.texts }
        assertTrue(ScreenReader.click(activity, "Картой"))
        waitFor(activity, "the paired readers") { "QPOS-7" in it.texts }
        assertTrue(ScreenReader.click(activity, "QPOS-7"))
        assertEquals("""{"payment_option":"po2"}""", backEnd.request("$DELIVERY/checkout/"))
        return activity
    }

    protected fun checkout(currency: String) = """{"id":"pay2","settings":{"timeout":5},"response":{"amount":{"value":1500.0,""" +
        """"currency":"$currency"},"ibox_agent_username":"courier","ibox_agent_password":"secret","ibox_reader_type":"QPOS","payment_id":"pay2"}}"""
}

/** The reader reports the transaction of the checkout's amount; it goes to the back end (own class: the started delivery stays current in one JVM). */
class CardPaymentTest : CardPaymentSetup() {
    @Test
    fun theCourierTakesACardPaymentOnAPairedReader() {
        val activity = payOnTheReader()
        val touch = JSONObject(backEnd.request("$DELIVERY/payment-touch/"))
        assertEquals("pay2", touch.getString("payment"))
        assertEquals(1500.0, touch.getJSONObject("data").getDouble("Amount"), 0.0)
        // The back end marks the delivery paid; the payment step closes and the hand-over goes on to the customer's code.
        answers["$DELIVERY/for-courier/"] = delivery("""["deliver","cancel"]""")
        val title = activity.getString(ru.pridano.courier.R.string.payment_to_delivery, "B-2048")
        val code = activity.getString(ru.dalvoza.R.string.confirm_delivery_send_code_again)
        waitFor(activity, "the customer's code screen after the card payment") { code in it.texts && title !in it.texts }
    }
}

/** A checkout that the reader can't take leaves the delivery unpaid and says so. */
class CardPaymentErrorTest : CardPaymentSetup() {
    @Test
    fun aCheckoutInAnUnknownCurrencyLeavesTheDeliveryUnpaid() {
        answers["$DELIVERY/checkout/"] = checkout("XYZ")
        val activity = payOnTheReader()
        val error = activity.getString(ru.pridano.courier.R.string.payment_two_can_error_title)
        waitFor(activity, "the terminal error") { error in it.texts }
        // The reader was not started: no transaction goes to the back end.
        repeat(30) { ScreenReader.settle(2); Thread.sleep(100) }
        assertFalse(backEnd.paths.toString(), "$DELIVERY/payment-touch/" in backEnd.paths)
    }
}

/** The courier closes the card screen while the reader is still connecting: the reader stops, the delivery stays unpaid. */
class CardPaymentCancelTest : CardPaymentSetup() {
    @Test
    fun closingTheCardScreenBeforeTheCardLeavesTheDeliveryUnpaid() {
        val activity = payOnTheReader()
        val title = activity.getString(ru.pridano.courier.R.string.payment_to_delivery, "B-2048")
        val waiting = activity.getString(ru.pridano.courier.R.string.payment_checkout_completed_title)
        waitFor(activity, "the card screen waiting for the reader") { waiting in it.texts }
        assertTrue(ScreenReader.clickIcon(activity, title))
        // The payment step closes unpaid and the hand-over offers the payment again.
        waitFor(activity, "the hand-over after the closed card screen") { title !in it.texts && "Картой" !in it.texts && PASS in it.texts }
        // Past the reader's connect delay: the stopped reader took no transaction.
        repeat(40) { ScreenReader.settle(2); Thread.sleep(100) }
        assertFalse(backEnd.paths.toString(), "$DELIVERY/payment-touch/" in backEnd.paths)
    }
}

/** The system back on the card screen leaves it as its close icon does: the payment step closes unpaid. */
class CardPaymentBackTest : CardPaymentSetup() {
    @Test
    fun backOnTheCardScreenReturnsToTheHandOver() {
        val activity = payOnTheReader()
        val title = activity.getString(ru.pridano.courier.R.string.payment_to_delivery, "B-2048")
        val waiting = activity.getString(ru.pridano.courier.R.string.payment_checkout_completed_title)
        waitFor(activity, "the card screen waiting for the reader") { waiting in it.texts }
        @Suppress("DEPRECATION") activity.onBackPressed()
        waitFor(activity, "the hand-over after back on the card screen") { title !in it.texts && "Картой" !in it.texts && PASS in it.texts }
    }
}
