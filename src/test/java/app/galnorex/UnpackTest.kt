package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * Unpacking a received package: the unpack entry of the tasks tab opens the package-number scanner;
 * the package's number read by the camera (it matches the back end's package-number pattern) loads
 * the package; its item's barcode typed into the item scanner comes back to the unpack screen, and
 * the unpack request sends it as unpacked, or, with a problem reason and a defect photo, as damaged.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class UnpackTest {

    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/order-items/tasks/?page=1&page_size=20" to """{"count":0,"results":[]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            REGEX to """["\\d{10}"]""",
            PACKAGE to """{"id":"pk1","number":"1000123456","delivery":{"id":"d1","number":"INV-1","order_items":""" +
                """[{"id":"i1","barcode":"4600000000017","count":1,"size":"M",""" +
                """"product":{"id":"p1","name":"Куртка","price":3990.0}}]}}""",
            UNPACK to """{"id":"sr1"}""",
            REASONS to """[{"id":"u1","name":"Повреждена упаковка","is_comment_required":false,"is_image_required":true,"state":"damaged"}]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theTypedItemIsSentWithTheUnpack() {
        val activity = openTheItemScanner()
        // The product shown for the code is confirmed; Back leaves the item scanner with what it took.
        assertTrue(Views.click(activity, activity.getString(R.string.tasks_receipt_show_product_available_template)))
        val sent = makeTheRegistry(activity)
        assertTrue(sent, """[{"barcode":"4600000000017","count":1,"state":"done","reasons":[],"images":[]}]""" == sent)
    }

    @Test
    fun aDamagedItemGoesOutWithItsReasonAndPhoto() {
        val activity = openTheItemScanner()
        // The product sheet dismissed without confirming the item opens its problem reasons.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().cancel()
        backEnd.request(REASONS)
        Views.await(activity, "the reasons") { "Повреждена упаковка" in it }
        assertTrue(Views.click(activity, "Повреждена упаковка"))
        ScreenReader.settle()
        // The problem's details: the reason needs a photo, so they can't be saved before one is taken.
        BackEnd.retry("the problem's details") { Views.find(activity) { it.id == R.id.pr_problem_add_photo } != null }
        assertFalse(Views.find(activity) { it.id == R.id.pr_problem_submit }!!.isEnabled)
        // The camera's picture comes back from the photo screen.
        assertTrue(Views.clickId(activity, R.id.pr_problem_add_photo))
        ScreenReader.settle()
        // The photo source asked: the camera (the first item).
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        ScreenReader.settle()
        val camera = shadowOf(activity).nextStartedActivityForResult
        val photo = java.io.File(activity.cacheDir, "damage.jpg").apply { writeText("photo") }
        shadowOf(activity).receiveResult(camera.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("extra.FILE", photo))
        ScreenReader.settle()
        assertTrue(Views.type(activity, R.id.pr_problem_comment, "Мокрая коробка"))
        assertTrue(Views.clickId(activity, R.id.pr_problem_submit))
        val sent = makeTheRegistry(activity)
        assertTrue(sent, """"state":"damaged","reasons":["u1"]""" in sent)
        // The photo goes inline, Base64 ("photo"), with the reason and the comment.
        assertTrue(sent, Regex(""""images":\[\{"image": ?"cGhvdG8=","reason":"u1","comment":"Мокрая коробка"}]""").containsMatchIn(sent))
    }

    /** From the start to the product sheet of the package's item, its barcode typed into the item scanner. */
    private fun openTheItemScanner(): android.app.Activity {
        ScanCodeTest.grantCamera()
        val activity = startUnlocked()
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_shipping_unpack))
        backEnd.request(REGEX)
        BackEnd.retry("the package number patterns") { Views.find(activity) { it.id == R.id.gBarcodeProgress } == null }
        ScanCodeTest.showToCamera(activity, "1000123456")
        backEnd.request(PACKAGE)
        val scan = activity.getString(R.string.button_shipping_unpack_scan)
        Views.await(activity, "the package's items") { texts ->
            activity.getString(R.string.preorder_activity_tab, "1000123456") in texts && "Штрихкод: 4600000000017" in texts && scan in texts
        }
        assertTrue(Views.clickCompose(activity, scan))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, R.id.etBarcode))
        ScreenReader.settle()
        assertTrue(Views.type(activity, R.id.etCode, "4600000000017"))
        ScreenReader.settle()
        return activity
    }

    /** Back leaves the item scanner with what it took; the unpack screen sends it. */
    private fun makeTheRegistry(activity: android.app.Activity): String {
        ScreenReader.settle()
        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        val registry = activity.getString(R.string.button_shipping_unpack_make_registry)
        Views.await(activity, "the scanned item") { registry in it }
        assertTrue(Views.clickCompose(activity, registry))
        return backEnd.request(UNPACK)
    }

    private companion object {
        const val REGEX = "/api/order-delivery-packages/package-number-regex/"
        const val PACKAGE = "/api/order-delivery-packages/by-number/1000123456/"
        const val UNPACK = "/api/order-delivery-packages/pk1/unpack/"
        const val REASONS = "/api/unpack-item-action-reasons/"
    }
}
