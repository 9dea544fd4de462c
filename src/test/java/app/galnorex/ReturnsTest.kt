/*
 * Runs a merchandiser through a return task: the tasks tab, the returns kind, the locked return
 * "77", then finishing it through the uncollect request, with the certificate screen after. Each
 * test is built from openTheReturn, which optionally goes through refuseTheUnit or
 * openTheCertificate. Each test then reads the uncollect, upload, media or load-images request
 * bodies from the back end. The unit's barcode lands in lost_barcodes, rejected_barcodes or
 * nowhere, depending on whether it was left, refused or taken. The PrintService shadow collects
 * print jobs in a shared list that is cleared before each test.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * Accepting a return: the merchandiser picks the returns in the tasks tab, opens a return (which
 * locks it), finishes it and the uncollect request reports the unit that was not collected as
 * lost; the certificate screen of the processed return follows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [PrintService::class])
class ReturnsTest {

    /**
     * This is the return's single unit, with one balance of barcode "4600000000017". That barcode
     * is what the uncollect bodies are checked for.
     */
    private val item = """[{"id":"i1","state":"uncollecting","count":1,""" +
        """"product":{"id":"p1","name":"Куртка","article":"A-77","price":"3990"},""" +
        """"data":{"size":"M","balances":[{"barcode":"4600000000017","count":1}]}}]"""

    /**
     * The two list keys serve the same LIST, with and without page=1. The uncollect answer turns
     * the return "processed" and points its certificate under FILES. The media answer's upload
     * address ends in "/upload/", a path this map also answers.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":1}""",
            "/api/return-deliveries/for-uncollect/?pageSize=20" to LIST,
            "/api/return-deliveries/for-uncollect/?pageSize=20&page=1" to LIST,
            "/api/return-deliveries/77/?lock=true" to
                """{"id":"77","number":"INV-3301","state":"delivered","order_items":$item}""",
            "/api/return-deliveries/77/uncollect/" to
                """{"id":"77","number":"INV-3301","state":"processed","certificate":"${FILES}act-77.pdf","order_items":$item}""",
            "/api/media-files/" to """{"id":"m9","form_data":{"url":"http://127.0.0.1:38517/upload/","fields":{"key":"k9"}}}""",
            "/upload/" to "",
            "/api/return-deliveries/77/load-images/" to "",
            "/api/return-delivery-item-action-reasons/?state=rejected" to
                """[{"id":"r1","name":"Брак","is_comment_required":true,"is_image_required":true,"state":"rejected"}]""",
            "/api/return-delivery-item-action-reasons/?state=lost" to
                """[{"id":"r2","name":"Не найден","is_comment_required":false,"is_image_required":false,"state":"lost"}]""",
            "/files/act-77.pdf" to "%PDF-1.4 act of INV-3301",
        )
    )

    @Before
    fun startBackEnd() {
        // The jobs list is shared between tests. Clearing it lets single() at print time see only
        // this test's job.
        PrintService.jobs.clear()
        backEnd.start()
    }

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun finishingAReturnReportsTheUncollectedUnitAsLost() {
        openTheCertificate()
    }

    /** The unit's pick screen: its barcode typed into the scanner takes the unit, so it is no longer reported lost. */
    @Test
    fun aUnitTakenByItsBarcodeIsNotReportedLost() {
        val activity = openTheReturn()
        assertTrue("the unit can't be opened", TaskScreens.click(activity, "Куртка"))
        ScreenReader.settle()
        assertTrue("no pick counter", TaskScreens.clickId(activity, R.id.icon))
        ScreenReader.settle()
        assertTrue("the scanner has no code field", TaskScreens.clickId(activity, R.id.etBarcode))
        ScreenReader.settle()
        // The unit's barcode is typed as if scanned, which takes the one unit of its balance.
        assertTrue("no field to type the code", Views.type(activity, R.id.etCode, "4600000000017"))
        ScreenReader.settle()
        // Back leaves the pick screen for the return, where the finish button is.
        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        assertTrue("no finish button: ${TaskScreens.texts(activity)}", TaskScreens.click(activity, activity.getString(R.string.btn_finish_task)))
        val sent = backEnd.request("/api/return-deliveries/77/uncollect/")
        // A taken unit's barcode must not appear anywhere in the uncollect body.
        assertTrue(sent, !sent.contains("4600000000017"))
    }

    /** The unit reported lost on its pick screen with a reason from the return reasons is sent lost with that reason. */
    @Test
    fun aUnitReportedLostWithAReasonIsSentWithIt() {
        val activity = refuseTheUnit(R.string.return_pick_lost, "lost", "Не найден")
        assertTrue("no submit: ${TaskScreens.texts(activity)}", Views.clickId(activity, R.id.pr_problem_submit))
        ScreenReader.settle()
        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        assertTrue("no finish button: ${TaskScreens.texts(activity)}", TaskScreens.click(activity, activity.getString(R.string.btn_finish_task)))
        val sent = backEnd.request("/api/return-deliveries/77/uncollect/")
        // The unit goes under lost_barcodes with a reasons list that contains the id "r2" of "Не
        // найден".
        assertTrue(sent, """"lost_barcodes":[{"barcode":"4600000000017","reasons":[{""" in sent && """"r2"""" in sent)
    }

    /** The unit refused on its pick screen: the reason, the typed comment and the camera's photo (uploaded first) go out rejected. */
    @Test
    fun aUnitRefusedWithACommentAndPhotoIsSentRejected() {
        val activity = refuseTheUnit(R.string.return_pick_reject, "rejected", "Брак")
        // The refusal's details can't be saved before a comment and a photo are given.
        BackEnd.retry("the problem's details") { Views.find(activity) { it.id == R.id.pr_problem_add_photo } != null }
        // Submit stays disabled while the comment and the photo are both missing.
        assertFalse(Views.find(activity) { it.id == R.id.pr_problem_submit }!!.isEnabled)
        assertTrue(Views.clickId(activity, R.id.pr_problem_add_photo))
        ScreenReader.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        ScreenReader.settle()
        val camera = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("the camera was not opened")
        val photo = File(activity.cacheDir, "torn.jpg").apply { writeText("torn-bytes") }
        // The file comes back in the "extra.FILE" extra, the way the camera screen returns it.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        assertTrue(Views.type(activity, R.id.pr_problem_comment, "Порван рукав"))
        assertTrue("no submit", Views.clickId(activity, R.id.pr_problem_submit))
        ScreenReader.settle()
        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        assertTrue("no finish button: ${TaskScreens.texts(activity)}", TaskScreens.click(activity, activity.getString(R.string.btn_finish_task)))
        // The photo's bytes reach the upload address.
        assertTrue("torn-bytes" in backEnd.request("/upload/"))
        val sent = backEnd.request("/api/return-deliveries/77/uncollect/")
        // The rejected entry carries reason r1, the typed comment and the photo's local path as
        // its image.
        assertTrue(sent, """"rejected_barcodes":[{"barcode":"4600000000017","reasons":[{"reason":"r1","comment":"Порван рукав","images":["${photo.path}"]}]}]""" in sent)
        assertTrue(sent, "lost_barcodes" !in sent)
    }

    /** The certificate's photo from the camera: registered, sent to the address given back, then named to the return. */
    @Test
    fun theCertificatePhotoIsUploadedAndLoadedToTheReturn() {
        val activity = openTheCertificate()
        val add = activity.getString(R.string.rt_certificate_photo_add)
        // Finds the view whose content description is the add text and taps its parent.
        val button = AndroidViews.all(activity.window.decorView).first { it.contentDescription == add }.parent as View
        assertTrue(button.performClick())
        ScreenReader.settle()
        assertTrue("no camera choice", TaskScreens.click(activity, activity.getString(R.string.rt_photo_source_camera)))
        ScreenReader.settle()
        val camera = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("the camera was not opened")
        val photo = File(activity.cacheDir, "act.jpg").apply { writeText("photo-bytes") }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        assertTrue("no continue", Views.clickId(activity, R.id.tvContinue))

        val registered = backEnd.request("/api/media-files/")
        // The registration names the app label, the model, the file name and the field. Its answer
        // supplies the upload address and key "k9".
        assertEquals("""{"app_label":"deliveries","model_name":"ReturnDeliveryItemImage","name":"act.jpg","field":"image"}""", registered)
        val upload = backEnd.request("/upload/")
        // The upload must carry the key "k9", the file name and the photo's bytes.
        assertTrue(upload, "k9" in upload && "filename=\"act.jpg\"" in upload && "photo-bytes" in upload)
        // The photo's path is named to the return after the upload.
        assertEquals("""[{"image":"${photo.path}"}]""", backEnd.request("/api/return-deliveries/77/load-images/"))
        TaskScreens.waitFor(activity, "the success sheet") { activity.getString(R.string.corporate_return_task_completed) in it }
    }

    /** The certificate's print control downloads the return's certificate and prints it under the return's number. */
    @Test
    fun theCertificateIsDownloadedAndPrintedUnderTheReturnNumber() {
        val activity = openTheCertificate()
        assertTrue("no print control", TaskScreens.clickId(activity, R.id.tvPrintInvoice))
        ScreenReader.settle()
        // Destructures the one print job into its document name and adapter. single() fails when
        // there are zero jobs or more than one.
        val (name, adapter) = PrintService.jobs.single()
        assertEquals(activity.getString(R.string.text_return_certificate_document_name, "INV-3301"), name)
        assertEquals("%PDF-1.4 act of INV-3301", PrintService.write(adapter))
        // The certificate was downloaded from the back end's files path, through FILES.
        assertTrue("/files/act-77.pdf" in backEnd.paths)
    }

    /** Start → tasks tab → returns → the return → finish (uncollect) → the certificate screen. */
    private fun openTheCertificate(): Activity {
        val activity = openTheReturn()
        // Finishing without touching the unit reports it as lost.
        assertTrue("no finish button", TaskScreens.click(activity, activity.getString(R.string.btn_finish_task)))

        val sent = backEnd.request("/api/return-deliveries/77/uncollect/")
        // An untouched unit goes under lost_barcodes with an empty reasons list, and no rejected
        // entry is sent.
        assertTrue(sent, sent.contains(""""lost_barcodes":[{"barcode":"4600000000017","reasons":[]}]"""))
        assertTrue(sent, !sent.contains("rejected_barcodes"))
        val title = activity.getString(R.string.produce_invoice_number, "INV-3301")
        waitFor(activity, "the certificate screen") { title in it.texts && activity.getString(R.string.rt_certificate_print_invoice) in it.texts }
        // The certificate screen must cover the returns list beneath it.
        assertTrue("the returns list shows through the certificate", TaskScreens.opaque(activity, R.id.tvPrintInvoice))
        return activity
    }

    /** Start → tasks tab → returns → the return (locked), its unit shown. */
    /** The return's unit opened, refused with [button] and the reason [reason] of GET …/?state=[state] chosen. */
    private fun refuseTheUnit(button: Int, state: String, reason: String): Activity {
        // Reason lists are fetched per state, so state has to match the key the reason is served
        // under: "lost" for r2, "rejected" for r1.
        val activity = openTheReturn()
        assertTrue("the unit can't be opened", TaskScreens.click(activity, "Куртка"))
        ScreenReader.settle()
        assertTrue("no refuse button: ${TaskScreens.texts(activity)}", TaskScreens.click(activity, activity.getString(button)))
        ScreenReader.settle()
        backEnd.request("/api/return-delivery-item-action-reasons/?state=$state")
        Views.await(activity, "the reasons") { reason in it }
        assertTrue(Views.click(activity, reason))
        ScreenReader.settle()
        return activity
    }

    private fun openTheReturn(): Activity {
        val activity = startUnlocked()
        val tasks = activity.getString(R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        // Matches on the collect title followed by two spaces as a prefix, so whatever follows
        // those spaces doesn't matter.
        TaskScreens.waitFor(activity, "the task lists") { texts -> texts.any { it.startsWith(activity.getString(R.string.choose_task_title_collect) + "  ") } }

        // The task kind chooser beside the tab's toolbar.
        assertTrue("no task kind button", TaskScreens.clickId(activity, R.id.button_choose_task))
        val returns = activity.getString(R.string.choose_task_title_returns)
        TaskScreens.waitFor(activity, "the task kinds") { returns in it }
        assertTrue("no returns in the chooser", TaskScreens.click(activity, returns))
        ScreenReader.settle()

        val row = activity.getString(R.string.return_task_item, "INV-3301")
        // On timeout the message gets the requested paths, which shows whether the list request
        // was made at all.
        runCatching { waitFor(activity, "the return in the list") { row in it.texts } }
            .onFailure { throw AssertionError("${it.message}; the app asked for ${backEnd.paths}") }
        assertTrue("the return can't be clicked", TaskScreens.click(activity, row))
        ScreenReader.settle()

        waitFor(activity, "the return's unit") { "Куртка" in it.texts }
        // The lock is proven by the "lock=true" request for return 77 having been made.
        assertTrue("the return was not locked: ${backEnd.paths}", "/api/return-deliveries/77/?lock=true" in backEnd.paths)
        return activity
    }

    private companion object {
        /** The back end serves the documents too. */
        val FILES = System.getProperty("app.galnorex.apiUrl") + "files/"
        /**
         * The one list row is unlocked (locked_by null) and delivered, and its number "INV-3301"
         * fills the return_task_item row text.
         */
        const val LIST = """{"count":1,"results":[{"id":"77","number":"INV-3301","locked_by":null,""" +
            """"package_number":"PKG-1","state":"delivered"}]}"""
    }
}
