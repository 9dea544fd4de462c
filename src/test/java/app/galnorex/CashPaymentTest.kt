package app.galnorex

import app.galnorex.BackEnd.Companion.waitFor
import app.galnorex.HandOverTest.Companion.DELIVERY
import app.galnorex.HandOverTest.Companion.PASS
import app.galnorex.HandOverTest.Companion.answers
import app.galnorex.HandOverTest.Companion.delivery
import app.galnorex.HandOverTest.Companion.openTheHandOver
import android.Manifest
import android.provider.Settings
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

/** A courier takes cash for an unpaid delivery at its hand-over (own class: the started delivery stays current in one JVM). */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class CashPaymentTest {

    private val answers = answers()
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() {
        backEnd.start()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.CAMERA,
        )
        // The payment step's spinner animates for ever; with animations off (as on a test device) the host can idle.
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theCourierTakesCashBeforeTheHandOver() {
        val activity = openTheHandOver(answers, """["pay","cancel"]""")
        assertTrue(ViewClicks.click(activity, PASS))
        // The payment step offers the delivery's cash option; cash opens the sum to take.
        waitFor(activity, "the payment options") { "Наличные" in it.texts }
        assertTrue(ScreenReader.click(activity, "Наличные"))
        val paid = activity.getString(ru.dalvoza.feature_courier_delivery.R.string.cp_cash_paid)
        waitFor(activity, "the cash screen") { screen -> PASS !in screen.texts && paid in screen.texts }
        assertTrue(ViewClicks.click(activity, paid))
        assertEquals("""{"payment_option":"po1"}""", backEnd.request("$DELIVERY/checkout/"))
        assertEquals("""{"payment":"pay1"}""", backEnd.request("$DELIVERY/payment-touch/"))
        // The payment is taken: the delivery has no payment action left, and the hand-over goes on to the customer's code.
        answers["$DELIVERY/for-courier/"] = delivery("""["deliver","cancel"]""")
        val code = activity.getString(ru.dalvoza.R.string.confirm_delivery_send_code_again)
        waitFor(activity, "the customer's code screen after the payment") { code in it.texts && paid !in it.texts }
    }
}
