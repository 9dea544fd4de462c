/*
 * Replaces the print service with a recording shadow. The back end serves one courier company, one
 * delivery whose invoice link points back at the same back end, and that invoice's bytes. The test
 * opens the pickup list, picks the company, dismisses the first-visit hint if it is shown, then
 * opens the row's action menu and prints. It expects exactly one recorded job, checks that job's
 * name and the text its adapter writes, and confirms the invoice file was fetched.
 */
package app.galnorex

import android.view.View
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
import ru.dalvoza.retail.R

/**
 * A merchandiser prints a delivery's label while handing deliveries to a delivery company's
 * courier: the company's deliveries load, the delivery's menu prints its invoice, which the app
 * downloads from the back end and hands to the print service under the delivery's number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PrintService::class])
class PrintLabelTest {

    /**
     * The deliveries query carries the method id m5 and the outlet's ext_id S-3 from the by_method
     * answer, so the list request must be built from that answer.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":1,"uncollect":0}""",
            "/api/order-deliveries/by_method/" to """[{"count":1,"delivery_method":{"id":"m5","method_name":"courier",""" +
                """"name":"Быстрый курьер"},"outlet":{"id":"3","ext_id":"S-3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}]""",
            DELIVERIES to """[{"id":"d1","invoice":"${FILES}invoice-d1.pdf",""" +
                """"invoice_number":"INV-1","invoice_number_print":"1001","package_number":"SP-1"}]""",
            "/files/invoice-d1.pdf" to "%PDF-1.4 label of INV-1",
        )
    )

    @Before
    fun startBackEnd() {
        // The recorded jobs outlive a single test, so they are cleared first for the single()
        // check below.
        PrintService.jobs.clear()
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theDeliveryLabelIsDownloadedAndPrintedUnderTheDeliveryNumber() {
        val activity = startUnlocked()
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_pickup))
        // On a timeout, the failure is rethrown with the recorded paths, which shows the requests
        // that did go out.
        runCatching { waitFor(activity, "the delivery companies") { "Быстрый курьер" in AndroidViews.texts(activity) } }
            .onFailure { throw AssertionError("${it.message}; asked: ${backEnd.paths}") }
        AndroidViews.click(activity, "Быстрый курьер")
        waitFor(activity, "the company's deliveries") { "INV-1" in AndroidViews.texts(activity) }
        assertTrue("the deliveries were not asked for: ${backEnd.paths}", DELIVERIES in backEnd.paths)
        // The first visit shows the label hint; it is confirmed.
        if (activity.getString(R.string.action_confirm) in AndroidViews.texts(activity)) {
            AndroidViews.click(activity, activity.getString(R.string.action_confirm))
        }

        // The row is the parent of the text view that shows the invoice number. Its action icon
        // opens the delivery's menu.
        val row = AndroidViews.roots(activity).flatMap(AndroidViews::all)
            .first { it is android.widget.TextView && it.text.toString() == "INV-1" }.parent as View
        AndroidViews.all(row).first { it.id == R.id.ivAction }.performClick()
        ScreenReader.settle()
        AndroidViews.click(activity, activity.getString(R.string.courier_delivery_issuing_status_print))

        val (name, adapter) = PrintService.jobs.single()
        assertEquals(activity.getString(R.string.dp_issuing_print_job, "INV-1"), name)
        // write drains the adapter's output, so equal text shows that the downloaded bytes reach
        // the print job unchanged.
        assertEquals("%PDF-1.4 label of INV-1", PrintService.write(adapter))
        assertTrue("/files/invoice-d1.pdf" in backEnd.paths)
    }

    private companion object {
        /** The back end serves the documents too. */
        val FILES = System.getProperty("app.galnorex.apiUrl") + "files/"
        const val DELIVERIES = "/api/order-deliveries/for_couriers/?seller_store__isnull=True&delivery_method_id=m5&outlet=S-3"
    }
}
