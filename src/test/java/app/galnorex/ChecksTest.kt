package app.galnorex

import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import java.util.concurrent.LinkedBlockingQueue
import locator.ServiceLocator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The checks tab of a seller: it loads the customer's cart from the back end and, with the cart
 * empty, shows the empty check with its two ways to add goods (scan a barcode, pick in the catalog).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ChecksTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path.orEmpty()
                return when (request.path) {
                    "/api/auth/user/" -> MockResponse().setBody(
                        """{"id":"15","first_name":"Анна","outlet":"3","roles":["seller"]}"""
                    )
                    "/api/cart/" -> MockResponse().setBody(
                        """{"items":[],"promo_discount_amount":"0","items_discount_amount":"0",""" +
                            """"total_before_discount":"0","total":"0","delivery_payment_options":[]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(38517)
    }

    @After
    fun stopBackEnd() = server.shutdown()

    @Test
    fun theChecksTabLoadsTheCartAndShowsTheEmptyCheck() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        ScreenReader.settle()
        "2580".forEach { digit -> ScreenReader.click(activity, digit.toString()); ScreenReader.settle(5) }
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity) { checks in it }
        assertTrue("no checks tab", ScreenReader.click(activity, checks))

        val empty = activity.getString(ru.dalvoza.retail.R.string.check_empty_headline)
        waitFor(activity) { empty in it }
        val texts = ScreenReader.read(activity).texts
        assertTrue("no way to add goods: $texts", activity.getString(ru.dalvoza.retail.R.string.check_empty_scan_barcode) in texts &&
            activity.getString(ru.dalvoza.retail.R.string.check_empty_choose_in_catalog) in texts)
        assertTrue("the check shows an error: $texts", activity.getString(ru.pridano.design.R.string.qa_error_message) !in texts)
        assertTrue("the cart was not loaded: $paths", "/api/cart/" in paths)
    }

    private fun waitFor(activity: NavigationActivity, shown: (List<String>) -> Boolean) {
        for (wait in 1..50) {
            if (shown(ScreenReader.read(activity).texts)) return
            Thread.sleep(100)
            ScreenReader.settle(5)
        }
        throw AssertionError("not shown; texts: ${ScreenReader.read(activity).texts}")
    }
}
