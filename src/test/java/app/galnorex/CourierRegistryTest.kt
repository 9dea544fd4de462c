/*
 * Drives the courier hand-over against a stubbed back end. PrintService is registered as a shadow,
 * and the tests read its jobs list. Both tests go through scanTheInvoice, which reaches the
 * package scanner once the invoice's print number is read. The first test scans the matching
 * package, makes the registry, prints it, e-mails it and attaches a photo, checking each request's
 * body. The second scans another package and checks that no registry is made.
 */
package app.galnorex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * A merchandiser hands a delivery company's deliveries to its courier: the delivery's invoice and
 * package are scanned, "Готово" makes the registry, whose screen prints it, e-mails it and uploads
 * the photo of the signed registry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PrintService::class])
class CourierRegistryTest {

    /**
     * File URLs are built from FILES under API, so the registry's PDF and the image point back at
     * this same back end. The media-files answer names an upload URL that the "/upload/" entry
     * answers.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            "/api/order-deliveries/by_method/" to """[{"count":1,"delivery_method":$METHOD,""" +
                """"outlet":{"id":"3","ext_id":"S-3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}]""",
            "/api/order-deliveries/for_couriers/?seller_store__isnull=True&delivery_method_id=m5&outlet=S-3" to
                """[{"id":"d1","invoice":"${FILES}invoice-d1.pdf","invoice_number":"INV-1","invoice_number_print":"1001","package_number":"SP-1"}]""",
            "/api/order-delivery-registries/" to """{"failed_deliveries":[],"registry":${registry("[]")}}""",
            REGISTRY to registry("[]"),
            "${REGISTRY}send-email/" to "",
            "/files/r2.pdf" to "%PDF-1.4 registry R-2",
            "/api/media-files/" to """{"id":"mf1","form_data":{"url":"${API}upload/","fields":{"key":"r2/page.jpg"}}}""",
            "/upload/" to "",
            "${REGISTRY}load_images/" to registry("""[{"id":"mf1","created":"2026-12-16T10:00:00","image":"${FILES}page.jpg"}]"""),
        )
    )

    @Before
    fun startBackEnd() {
        // jobs is reached through the class rather than an instance, so it is cleared before each
        // test; single() below relies on that.
        PrintService.jobs.clear()
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theScannedPackageMakesARegistryThatIsPrintedEmailedAndPhotographed() {
        val activity = scanTheInvoice()
        // SP-1 is the delivery's package_number, so this package matches the invoice.
        ScanCodeTest.showToCamera(activity, "SP-1")
        // Back on the deliveries, "Готово" shows once every package is scanned.
        runCatching { BackEnd.retry("the scanned deliveries' Ready") { Views.clickId(activity, R.id.btnReady) } }
            .onFailure { throw AssertionError("${it.message}: ${Views.texts(activity)}; asked: ${backEnd.paths}") }
        val created = backEnd.request("/api/order-delivery-registries/")
        // The registry must be made for delivery d1 with its scanned package SP-1.
        assertTrue(created, """"delivery":"d1"""" in created && """"package_number":"SP-1"""" in created)
        backEnd.request(REGISTRY)

        val email = activity.getString(R.string.courier_delivery_issuing_status_send_email)
        Views.await(activity, "the registry's screen") { email in it }
        assertTrue(registryView(activity, R.id.btnPrintRegistry).performClick())
        BackEnd.retry("the registry's print job") { PrintService.jobs.isNotEmpty() }
        // single() fails unless exactly one job was printed; the job carries its name and its
        // adapter.
        val (name, adapter) = PrintService.jobs.single()
        assertEquals(activity.getString(R.string.registry_n, "R-2"), name)
        // The printed content must equal the "/files/r2.pdf" answer, so the registry's own file is
        // what gets printed.
        assertEquals("%PDF-1.4 registry R-2", PrintService.write(adapter))
        assertTrue(registryView(activity, R.id.btnSendRegistryEmail).performClick())
        backEnd.request("${REGISTRY}send-email/")
        // Waits for the sent notice and for the send button's text to be gone, not just for the
        // notice.
        Views.await(activity, "the e-mail sent") { activity.getString(R.string.description_email_send) in it && email !in it }
        AndroidViews.click(activity, activity.getString(R.string.action_email_send_ok))

        // The photo of the signed registry comes from the camera screen.
        (registryView(activity, R.id.rvPhotos) as ViewGroup).getChildAt(0).performClick()
        // The camera screen's request is taken so that its result can be delivered below.
        val camera = shadowOf(activity).nextStartedActivityForResult
        val photo = File(activity.cacheDir, "page.jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -39)) }
        // The photo reaches the registry screen as a file under the "extra.FILE" extra of an OK
        // result.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        val ready = registryView(activity, R.id.btnReady)
        // Ready must be enabled with the photo attached, and its click must be handled.
        assertTrue(ready.isEnabled && ready.performClick())
        assertTrue(""""name":"page.jpg"""" in backEnd.request("/api/media-files/"))
        backEnd.request("/upload/")
        // The images sent name mf1, the id from the "/api/media-files/" answer.
        assertEquals("""[{"image":"mf1"}]""", backEnd.request("${REGISTRY}load_images/"))
        Views.await(activity, "the registry handed over") { activity.getString(R.string.btn_close) in it }
    }

    @Test
    fun aPackageOtherThanTheInvoicesIsRefused() {
        val activity = scanTheInvoice()
        ScanCodeTest.showToCamera(activity, "SP-9")
        Views.await(activity, "the refusal") { activity.getString(R.string.unfortunately_the_scanned_package_number_does_not_match_the_one) in it }
        // No Ready button may be shown after a refused package.
        assertTrue(Views.find(activity) { it.id == R.id.btnReady } == null)
        assertTrue("/api/order-delivery-registries/" !in backEnd.paths)
    }

    /** From the start to the company's package scanner, with the delivery's invoice read and the next scan asked for. */
    private fun scanTheInvoice(): Activity {
        ScanCodeTest.grantCamera()
        val activity = startUnlocked()
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_pickup))
        waitFor(activity, "the delivery companies") { "Быстрый курьер" in AndroidViews.texts(activity) }
        AndroidViews.click(activity, "Быстрый курьер")
        waitFor(activity, "the company's deliveries") { "INV-1" in AndroidViews.texts(activity) }
        // The confirm is clicked only when it is shown, so the flow goes on either way.
        if (activity.getString(R.string.action_confirm) in AndroidViews.texts(activity)) {
            AndroidViews.click(activity, activity.getString(R.string.action_confirm))
        }
        (Views.find(activity) { it is Toolbar && it.menu.findItem(R.id.item_submit) != null } as Toolbar)
            .menu.performIdentifierAction(R.id.item_submit, 0)
        ScreenReader.settle()
        // "1001" is d1's invoice_number_print, the number the scanner reads as the invoice.
        ScanCodeTest.showToCamera(activity, "1001")
        // The camera reads on its own thread: the next package is scanned once the invoice is taken.
        Views.await(activity, "the invoice taken") { activity.getString(R.string.formatted_invoice_already_accepted, "1001") in it }
        // Asks the scanner for the next code, the package, which each test then shows to the
        // camera.
        assertTrue(Views.clickId(activity, R.id.btnScanNext))
        return activity
    }

    /** The view [id] of the registry's screen (the issuing screen beneath has views of the same ids). */
    private fun registryView(activity: Activity, id: Int): View =
        (Views.find(activity) { it.id == R.id.rvPhotos }!!.parent as View).findViewById<View>(id)!!

    private companion object {
        /**
         * The same method JSON serves both the by-method list and the registry, so both screens
         * name the same company.
         */
        const val METHOD = """{"id":"m5","method_name":"courier","name":"Быстрый курьер"}"""
        const val REGISTRY = "/api/order-delivery-registries/r2/"
        val API = System.getProperty("app.galnorex.apiUrl")
        val FILES = API + "files/"

        /**
         * Builds registry r2 numbered R-2, whose file is the PDF that printing must reproduce; the
         * images argument lets load_images answer with the attached photo.
         */
        fun registry(images: String) = """{"id":"r2","number":"R-2","state":"ready","allowed_actions":[],""" +
            """"images":$images,"file":"${FILES}r2.pdf","delivery_method":$METHOD}"""
    }
}
