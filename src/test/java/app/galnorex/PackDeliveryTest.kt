/*
 * Walks a merchandiser's packing of delivery d7 against the back end. The steps are the packing
 * chooser on the tasks tab, the delivery's lock on opening, barcode entry, the case scan and the
 * confirmation dialog. The test then checks the case sent in the pack request and the label handed
 * to the PrintService shadow. A second test leaves the delivery untouched and expects an unlock
 * request and no pack. The shared DELIVERY JSON holds one collected item with a count of one, so
 * the counts move from 0 of 1 to 1 of 1.
 */
package app.galnorex

import android.app.Activity
import android.content.DialogInterface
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.dalvoza.retail.R

/**
 * A merchandiser packs a delivery: the tasks tab's packing list, the delivery (locked on opening),
 * its item's barcode, the case it goes into, then the pack request with that case and the packed
 * delivery's label printed from the back end's file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PrintService::class])
class PackDeliveryTest {

    /**
     * The packing list is served under three keys, bare and with page parameters, so the delivery
     * comes back whichever query form the app uses. The label file's body is the plain text
     * compared at the end.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":1,"uncollect":0}""",
            "$LIST?pageSize=20&page=1" to """{"count":1,"results":[$DELIVERY]}""",
            "$LIST?pageSize=20" to """{"count":1,"results":[$DELIVERY]}""",
            LIST to """{"count":1,"results":[$DELIVERY]}""",
            LOCK to DELIVERY,
            PACK to DELIVERY,
            "/api/order-deliveries/d7/unlock/" to "",
            "/files/label-d7.pdf" to "%PDF-1.4 label of INV-77",
        )
    )

    @Before
    fun startBackEnd() {
        // The jobs are read statically through PrintService, so they are emptied before each test;
        // otherwise single() could see an earlier test's print.
        PrintService.jobs.clear()
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theCollectedItemIsPackedIntoTheScannedCase() {
        val activity = openDelivery()

        // A code that belongs to no item of the delivery is refused.
        enterCode(activity, "123")
        // "123" matches no barcode of the delivery, so the toast names the code through
        // pw_pack_not_in_delivery.
        assertEquals(activity.getString(R.string.pw_pack_not_in_delivery, "123"), ShadowToast.getTextOfLatestToast())

        enterCode(activity, "4600000000017")
        // The delivery's only item has count 1, so scanning its barcode makes the counts read 1
        // and 1.
        waitFor(activity, "the collected item") { activity.getString(R.string.pw_pack_counts, 1, 1) in it.texts }
        // btnFinish is clicked twice: here it ends item scanning and leads to the case scanner,
        // and later it ends the case scan.
        TaskScreens.clickId(activity, R.id.btnFinish)
        waitFor(activity, "the case scanner") { activity.getString(R.string.pw_pack_scan_case) in it.texts }
        enterCode(activity, "BOX-1")
        TaskScreens.clickId(activity, R.id.btnFinish)
        // The confirmation dialog must be shown before the latest dialog is fetched and its
        // positive button clicked.
        ScreenReader.settle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        val body = backEnd.request(PACK)
        // The scanned case must reach the back end as the only entry under covers.
        assertTrue("the case was not sent: $body", """"covers":["BOX-1"]""" in body)
        val packed = activity.getString(R.string.pw_pack_success)
        waitFor(activity, "the packed delivery's message") { ShadowToast.getTextOfLatestToast() == packed }
        // single() fails unless exactly one print job was recorded. The job's name is
        // pw_pack_label filled with the invoice number INV-77.
        val (name, label) = PrintService.jobs.single()
        assertEquals(activity.getString(R.string.pw_pack_label, "INV-77"), name)
        // Turning the job's document back into text must give the served label file, which shows
        // that the print came from the invoice URL.
        assertEquals("%PDF-1.4 label of INV-77", PrintService.write(label))
    }

    @Test
    fun leavingAnUntouchedDeliveryUnlocksIt() {
        val activity = openDelivery()
        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        backEnd.request("/api/order-deliveries/d7/unlock/")
        // Leaving without any scan must unlock the delivery and send no pack request.
        assertTrue("an untouched delivery was packed: ${backEnd.paths}", PACK !in backEnd.paths)
    }

    /** Opens the tasks tab's packing list and the delivery on it. */
    private fun openDelivery(): Activity {
        val activity = startUnlocked()
        // Packing stands second in the chooser, under the same title as collecting.
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_collect), 1)
        val number = activity.getString(R.string.pack_tab_invoice_number, "INV-77")
        // A timeout is rethrown with the paths that were asked, so a missing or differently shaped
        // list request shows in the failure.
        runCatching { waitFor(activity, "the packing list") { number in AndroidViews.texts(activity) } }
            .onFailure { throw AssertionError("${it.message}; asked: ${backEnd.paths}") }
        AndroidViews.click(activity, number)
        // Counts of 0 and 1 mark the delivery screen before any scan.
        waitFor(activity, "the delivery") { activity.getString(R.string.pw_pack_counts, 0, 1) in AndroidViews.texts(activity) }
        // Opening must fetch the delivery through the path with lock=true.
        assertTrue("the delivery was not locked: ${backEnd.paths}", LOCK in backEnd.paths)
        // The code field's screen must cover the tasks list beneath it.
        assertTrue("the tasks list shows through the delivery", TaskScreens.opaque(activity, R.id.etCode))
        return activity
    }

    private fun enterCode(activity: Activity, code: String) {
        TaskScreens.type(activity, R.id.etCode, code)
        // Lets the app handle the typed code before the next check.
        ScreenReader.settle()
    }

    private companion object {
        /** The back end serves the documents too. */
        val FILES = System.getProperty("app.galnorex.apiUrl") + "files/"
        const val LIST = "/api/order-deliveries/for-packing/"
        const val LOCK = "/api/order-deliveries/d7/?lock=true"
        const val PACK = "/api/order-deliveries/d7/pack/"
        /**
         * The pack action is allowed, and the one item is collected with a balance of one under
         * barcode 4600000000017.
         */
        val DELIVERY = """{"id":"d7","invoice_number":"INV-77","allowed_actions":["pack"],""" +
            """"invoice":"${FILES}label-d7.pdf",""" +
            """"delivery_method":{"id":"m1","method_name":"cdek","name":"СДЭК"},""" +
            """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59},""" +
            """"order_items":[{"id":"i1","count":1,"state":"collected",""" +
            """"product":{"id":"p1","name":"Куртка","barcode":"4600000000017","price":3990.0},""" +
            """"data":{"balances":[{"barcode":"4600000000017","count":1}]}}]}"""
    }
}
