package app.galnorex

import app.galnorex.HandOverTest.Companion.DELIVERY
import app.galnorex.HandOverTest.Companion.answers
import app.galnorex.HandOverTest.Companion.delivery
import app.galnorex.HandOverTest.Companion.openTheHandOver
import android.Manifest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The customer refuses the delivery's only item: it is scanned, a reason chosen and the refusal sent (own JVM, see CashPaymentTest). */
@RunWith(RobolectricTestRunner::class)
@Config(
    qualifiers = "w360dp-h760dp-xhdpi",
    shadows = [DeviceLocation::class],
    instrumentedPackages = ["com.google.android.gms.location"],
)
class RefuseItemTest {

    private val answers = answers()
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() {
        backEnd.start()
        ScanCodeTest.grantCamera()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
        )
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aRefusedItemIsSentWithItsReason() {
        answers["/api/order-item-action-reasons/?state=canceled"] = """[{"id":"r5","name":"Не подошёл размер",""" +
            """"is_comment_required":false,"is_image_required":false,"state":"canceled"}]"""
        answers["$DELIVERY/set-items/"] = delivery("""["deliver"]""").replace(""""state":"ready","count"""", """"state":"canceled","reason":{"id":"r5","name":"Не подошёл размер","state":"canceled"},"count"""")
        val activity = openTheHandOver(answers, """["deliver","cancel"]""")
        assertTrue(Views.clickId(activity, ru.dalvoza.R.id.btnAction))
        // The last item: the app asks before it is refused, then scans it.
        val confirm = activity.getString(ru.dalvoza.retail.R.string.action_confirm)
        Views.await(activity, "the question") { confirm in it }
        assertTrue(Views.click(activity, confirm))
        ScreenReader.settle()
        ScanCodeTest.showToCamera(activity, "2000017")
        ScreenReader.settle()
        backEnd.request("/api/order-item-action-reasons/?state=canceled")
        Views.await(activity, "the reasons") { "Не подошёл размер" in it }
        assertTrue(Views.click(activity, "Не подошёл размер"))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.pr_problem_submit))
        Views.await(activity, "the refused item") { HandOverTest.PASS in it }
        assertTrue(Views.clickId(activity, ru.dalvoza.R.id.tvPass))
        val sent = backEnd.request("$DELIVERY/set-items/")
        assertTrue(sent, """"canceled_barcodes":[{"barcode":"2000017","reason":"r5"""" in sent)
        Views.await(activity, "the item shown refused") { activity.getString(ru.dalvoza.R.string.pass_delivery_cancelled, "1") in it }
    }
}
