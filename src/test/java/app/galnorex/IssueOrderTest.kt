package app.galnorex

import android.app.Activity
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Issuing an order at the pickup point: the issuing task kind, the order number typed into the
 * scanner, the order's screen with each unit confirmed, the code sent to the customer and entered,
 * the order issued; a code the back end refuses is shown as not found.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class IssueOrderTest {

    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
        "/api/order-items/tasks/?page=1&page_size=20" to """{"count":0,"results":[]}""",
        "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
        "/api/orders/77001234/" to ScanCodeTest.ORDER,
        "/api/orders/o9/deliver_send_code/" to """{"next_try_after":60}""",
        "/api/orders/o9/deliver/" to "{}",
    )
    private val backEnd = BackEnd(answers)

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun anOrderIsIssuedWithTheCodeSentToTheCustomer() {
        val activity = openTheCode()
        val field = Views.find(activity) { it is android.widget.EditText } as android.widget.EditText
        // The code after the order number's ":" is the customer's code, already in the field.
        assertEquals("5821", field.text.toString())
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val sent = backEnd.request("/api/orders/o9/deliver/")
        assertTrue("the code is not sent: $sent", """"code":"5821"""" in sent)
        val issued = activity.getString(ru.dalvoza.retail.R.string.confirm_delivery_success)
        Views.await(activity, "the issued order") { issued in it }
    }

    @Test
    fun aCodeTheBackEndRefusesIsShownAsNotFound() {
        backEnd.refusals["/api/orders/o9/deliver/"] = """{"code":["Неверный код"]}"""
        val activity = openTheCode()
        (Views.find(activity) { it is android.widget.EditText } as android.widget.EditText)
            .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        backEnd.request("/api/orders/o9/deliver/")
        val notFound = activity.getString(ru.dalvoza.retail.R.string.confirm_delivery_error_code_not_found)
        Views.await(activity, "the refused code") { notFound in it }
    }

    /** From the start through the customer's order code from the camera to the code confirmation, the code sent. */
    private fun openTheCode(): android.app.Activity {
        ScanCodeTest.grantCamera()
        val activity = ScanCodeTest.openIssuingScanner(startUnlocked())
        // The customer shows the order's code: its number, then the code that was sent to them.
        ScanCodeTest.showToCamera(activity, "77001234:5821")
        backEnd.request("/api/orders/77001234/")
        val title = activity.getString(ru.dalvoza.retail.R.string.task_item_order_number, "77001234")
        Views.await(activity, "the order's screen") { title in it }
        confirmEachUnit(activity, "Куртка")
        tap(activity, activity.getString(ru.dalvoza.retail.R.string.action_issuing_order_confirm))
        tap(activity, activity.getString(ru.dalvoza.retail.R.string.action_order_collecting_confirm_issuing_amount))
        val sendAgain = activity.getString(ru.dalvoza.retail.R.string.confirm_delivery_send_code_again)
        Views.await(activity, "the code confirmation") { sendAgain in it }
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.tvSendCode))
        backEnd.request("/api/orders/o9/deliver_send_code/")
        return activity
    }

    /** Each unit of the order: its row, its screen's "Подтвердить", the question's "Подтвердить", back to the order. */
    private fun confirmEachUnit(activity: Activity, vararg names: String) {
        val confirm = activity.getString(ru.dalvoza.retail.R.string.action_confirm)
        for (name in names) {
            Views.await(activity, "the unit $name") { texts -> texts.any { name in it } }
            assertTrue(Views.click(activity, name))
            Views.await(activity, "the unit's screen") { confirm in it }
            tap(activity, confirm)
            Views.await(activity, "the question") { activity.getString(ru.dalvoza.retail.R.string.cancel) in it }
            tap(activity, confirm)
            Views.await(activity, "the confirmed unit") { confirm !in it }
            @Suppress("DEPRECATION") activity.onBackPressed()
            ScreenReader.settle()
        }
    }

    /** Taps the shown view that reads [label] (a dialog's first), failing if it is not enabled. */
    private fun tap(activity: Activity, label: String) {
        Views.await(activity, "'$label'") { label in it }
        val view = checkNotNull(Views.find(activity) { it is android.widget.TextView && it.text.toString() == label }) { "no '$label' shown" }
        assertTrue("'$label' is not enabled", view.isEnabled)
        assertTrue(view.performClick())
    }

    @Test
    fun anItemTheCustomerRefusesIsSentWithItsReason() {
        answers["/api/orders/77001234/"] = TWO_ITEMS
        answers["/api/order-item-action-reasons/?state=canceled"] = """[{"id":"r7","name":"Передумал",""" +
            """"is_comment_required":false,"is_image_required":false,"state":"canceled"}]"""
        answers["/api/orders/o9/set-items/"] = TWO_ITEMS.replace(""""ready","data"""", """"canceled","data"""")
        ScanCodeTest.grantCamera()
        val activity = ScanCodeTest.openIssuingScanner(startUnlocked())
        ScanCodeTest.showToCamera(activity, "77001234")
        Views.await(activity, "the order's items") { "Шапка" in it }
        // The customer refuses the cap: its screen, the problem, a reason chosen.
        assertTrue(Views.click(activity, "Шапка"))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.tvReject))
        backEnd.request("/api/order-item-action-reasons/?state=canceled")
        Views.await(activity, "the reasons") { "Передумал" in it }
        assertTrue(Views.click(activity, "Передумал"))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.pr_problem_submit))
        val sent = backEnd.request("/api/orders/o9/set-items/")
        assertTrue(sent, """"canceled_barcodes":[{"barcode":"4600000000024","reason":"r7"""" in sent && """"rejected_barcodes":[]""" in sent)
    }

    private companion object {
        val TWO_ITEMS = ScanCodeTest.ORDER.removeSuffix("]}") + """,{"id":"i2","barcodes":["4600000000024"],"price":"990","count":1,"state":"ready",""" +
            """"data":{"balances":[{"barcode":"4600000000024","count":1}]},""" +
            """"product":{"id":"p2","name":"Шапка","barcode":"4600000000024","price":990.0}}]}"""
    }
}
