/*
 * Serves the unpack task list and one package-number pattern, then opens the unpack list. It waits
 * until the pattern request has gone out and the barcode progress view has left, and only then
 * shows a code to the camera. It then checks every recorded path for a by-number lookup.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.dalvoza.retail.R

/**
 * The unpack job's package-number scanner refuses a number that fails the back end's package-number
 * patterns: it says so and looks no package up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PackageNumberFormatTest {

    /**
     * The pattern answer is a JSON array holding one pattern of ten digits. "INV-12345" has
     * letters and a dash, so it cannot match.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/order-items/tasks/?page=1&page_size=20" to """{"count":0,"results":[]}""",
            "/api/employees/15/task-count/" to """{"collect":0,"pack":0,"uncollect":0}""",
            REGEX to """["\\d{10}"]""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aNumberOfAnotherFormatIsRefused() {
        ScanCodeTest.grantCamera()
        val activity = startUnlocked()
        AndroidViews.openTaskList(activity, activity.getString(R.string.choose_task_title_shipping_unpack))
        backEnd.request(REGEX)
        // A scan made before the patterns load would not test the check, so the test first waits
        // for both the request and the progress view's removal.
        BackEnd.retry("the package number patterns") { Views.find(activity) { it.id == R.id.gBarcodeProgress } == null }
        ScanCodeTest.showToCamera(activity, "INV-12345")
        Views.await(activity, "the refusal") { activity.getString(R.string.error_wrong_format) in it }
        assertTrue(backEnd.paths.toString(), backEnd.paths.none { "/by-number/" in it })
    }

    private companion object {
        const val REGEX = "/api/order-delivery-packages/package-number-regex/"
    }
}
