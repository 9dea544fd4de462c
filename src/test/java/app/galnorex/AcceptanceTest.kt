package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.TaskScreens.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import ru.dalvoza.retail.R

/**
 * Accepting packages: the merchandiser picks the acceptance in the tasks tab, which lists the
 * delivery companies; own delivery opens the shipping registries screen, which loads the deliveries
 * that await acceptance without a courier and offers to scan their packages.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
// By name: the test that pauses frames runs last (a paused frame left pending stops the next test's frames).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class AcceptanceTest {

    /** The back end's answers by path; a test may change one before the app asks for it. */
    private lateinit var answers: MutableMap<String, String>

    private val backEnd = BackEnd(
        mutableMapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            DELIVERIES to """[{"id":"d1","invoice_number":"INV-1","invoice_number_print":"Н-1001",""" +
                """"package_number":"1000123456"}]""",
            REGEX to """["\\d{10}"]""",
            ACCEPTANCE to """{"id":"sr1"}""",
            REGISTRY to """{"id":"sr1","images":[],"number":"R-5","file":"r.pdf"}""",
            "/api/media-files/" to """{"id":"m9","form_data":{"url":"http://127.0.0.1:38517/upload/","fields":{}}}""",
            "/upload/" to "",
            "/api/shipping-registries/sr1/send-email/" to "",
            "/api/shipping-registries/sr1/load_images/" to """{"id":"sr1","images":[{"id":"i1","created":"2026-12-17",""" +
                """"image":"i.jpg"}],"number":"R-5","file":"r.pdf"}""",
        ).also { answers = it }
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun ownDeliveryLoadsTheDeliveriesAwaitingAcceptance() {
        openOwnDelivery()
    }

    /** Two packages whose invoice and package numbers join to the same text are both listed. */
    @Test
    fun packagesWhoseNumbersJoinAlikeAreBothListed() {
        answers[DELIVERIES] = """[{"id":"d1","invoice_number":"INV-1","invoice_number_print":"Н-100","package_number":"1000123456"},""" +
            """{"id":"d2","invoice_number":"INV-2","invoice_number_print":"Н-1001","package_number":"000123456"}]"""
        val activity = openOwnDelivery()
        val rows = listOf("Н-100", "1000123456", "Н-1001", "000123456")
        BackEnd.retry("both packages") { ScreenReader.layOut(activity); TaskScreens.texts(activity).containsAll(rows) }
    }

    /**
     * The invoice and its package scanned (a package before its invoice is refused), the acceptance
     * sent, then the new registry's photo screen loads the registry (a refused load retried), e-mails it and uploads
     * its photo (a refused upload retried).
     */
    @Test
    fun scannedPackagesAreAcceptedAndTheRegistryLoaded() {
        val activity = openScanner()
        ScanCodeTest.showToCamera(activity, "1000123456")
        waitFor(activity, "the refusal") { activity.getString(R.string.shipping_registries_scanner_package_first) in it }
        scanPair(activity, "1000123456")
        @Suppress("DEPRECATION") activity.onBackPressed()
        val accept = activity.getString(R.string.accept)
        waitFor(activity, "the scanned package") { accept in it }
        // Frames follow the test's clock: unpaused, Robolectric draws the waiting spinner's frames without end.
        ShadowChoreographer.setPaused(true)
        backEnd.refusals[REGISTRY] = "{}"
        assertTrue(Views.clickCompose(activity, accept))
        assertEquals("""{"items":[{"invoice_number":"INV-1","package_number":"1000123456"}]}""", backEnd.request(ACCEPTANCE))
        // The new registry's photo screen loads it; its refused first load is retried.
        backEnd.request(REGISTRY)
        ScreenReader.settle()
        backEnd.refusals.clear()
        BackEnd.retry("the load's retry") { Views.clickId(activity, R.id.tvRetry) }
        backEnd.request(REGISTRY)
        ScreenReader.settle()
        // The registry e-mailed, once the retried load reaches the screen.
        BackEnd.retry("the e-mail button") { Views.clickId(activity, R.id.btnSendRegistryEmail) }
        backEnd.request("/api/shipping-registries/sr1/send-email/")
        waitFor(activity, "the e-mail sent") { activity.getString(R.string.shipping_registry_photo_email_sent) in it }
        assertTrue(Views.click(activity, activity.getString(R.string.btn_close)))
        ScreenReader.settle()

        // Its photo from the camera; the upload refused once is retried.
        val add = activity.getString(R.string.registry_photo_add)
        assertTrue(AndroidViews.roots(activity).flatMap(AndroidViews::all).first { it.contentDescription == add }.let { (it.parent as View).performClick() })
        val camera = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("the camera was not opened")
        val photo = File(activity.cacheDir, "registry.jpg").apply { writeText("registry-bytes") }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        backEnd.refusals["/upload/"] = "{}"
        assertTrue(Views.clickId(activity, R.id.btnReady))
        backEnd.request("/upload/")
        ScreenReader.settle()
        backEnd.refusals.clear()
        // The refusal comes back on the upload's thread: its retry shows once the error reaches the screen.
        BackEnd.retry("the upload's retry") { Views.clickId(activity, R.id.tvRetry) }
        assertEquals("""{"app_label":"deliveries","model_name":"ShippingRegistryImage","name":"registry.jpg","field":"image"}""",
            backEnd.request("/api/media-files/"))
        assertTrue("registry-bytes" in backEnd.request("/upload/"))
        assertEquals("""[{"image":"${photo.path}"}]""", backEnd.request("/api/shipping-registries/sr1/load_images/"))
        ShadowChoreographer.setPaused(false)
    }

    /** A package number other than its invoice's is dropped: the screen offers to scan again, nothing is accepted. */
    @Test
    fun aWrongPackageNumberIsNotAccepted() {
        val activity = openScanner()
        scanPair(activity, "1000999999")
        @Suppress("DEPRECATION") activity.onBackPressed()
        val scan = activity.getString(R.string.shipping_registries_scan)
        val texts = waitFor(activity, "the registries screen") { scan in it && Views.find(activity) { v -> v.id == R.id.etBarcode } == null }
        assertFalse(activity.getString(R.string.accept) in texts)
        assertTrue(Views.clickCompose(activity, scan))
        BackEnd.retry("the scanner again") { Views.find(activity) { it.id == R.id.etBarcode } != null }
        assertFalse(ACCEPTANCE in backEnd.paths)
    }

    /** The scanner's prompt is the code field's hint. */
    private fun prompt(activity: Activity) = (Views.find(activity) { it.id == R.id.etBarcode } as TextView).hint.toString()

    /** The invoice INV-1 and then [packageNumber] shown to the scanner's camera. */
    private fun scanPair(activity: Activity, packageNumber: String) {
        ScanCodeTest.showToCamera(activity, "INV-1")
        val scanPackage = activity.getString(R.string.shipping_registries_scanner_scan_package, "INV-1")
        BackEnd.retry("the invoice taken") { prompt(activity) == scanPackage }
        ScanCodeTest.showToCamera(activity, packageNumber)
        BackEnd.retry("the package taken") { prompt(activity) != scanPackage }
    }

    /** The loaded registries screen's "Сканировать": the code scanner with its package number patterns. */
    private fun openScanner(): Activity {
        ScanCodeTest.grantCamera()
        val activity = openOwnDelivery()
        assertTrue(Views.clickCompose(activity, activity.getString(R.string.shipping_registries_scan)))
        backEnd.request(REGEX)
        BackEnd.retry("the package number patterns") { Views.find(activity) { it.id == R.id.vgScannerOverlay } != null }
        return activity
    }

    /** Start → tasks tab → acceptance → own delivery: the loaded registries screen. */
    private fun openOwnDelivery(): Activity {
        val activity = startUnlocked()
        val tasks = activity.getString(R.string.lbl_tasks)
        BackEnd.waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        waitFor(activity, "the task lists") { texts -> texts.any { it.startsWith(activity.getString(R.string.choose_task_title_collect) + "  ") } }

        assertTrue("no task kind button", TaskScreens.clickId(activity, R.id.button_choose_task))
        val acceptance = activity.getString(R.string.choose_task_title_packages_acquiring)
        waitFor(activity, "the task kinds") { acceptance in it }
        assertTrue("no acceptance in the chooser", TaskScreens.click(activity, acceptance))
        ScreenReader.settle()

        val own = activity.getString(R.string.self_delivery)
        waitFor(activity, "the delivery companies") { own in it && activity.getString(R.string.courier_delivery) in it }
        assertTrue("own delivery can't be clicked", TaskScreens.click(activity, own))

        backEnd.request(DELIVERIES)
        ScreenReader.settle()
        // The scan button shows in the loaded (ready) state only; the loading state shows a loader.
        waitFor(activity, "the loaded registries screen") { activity.getString(R.string.shipping_registries_scan) in it }
        return activity
    }

    private companion object {
        const val REGEX = "/api/order-delivery-packages/package-number-regex/"
        const val ACCEPTANCE = "/api/shipping-registries/acceptance/"
        const val REGISTRY = "/api/shipping-registries/sr1/"
        const val DELIVERIES = "/api/order-deliveries/for-acceptance/?courier__isnull=True&delivery_method=cdek"
    }
}
