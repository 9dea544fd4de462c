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
 * The profile tab of the main screen: it shows the signed-in employee from the back end (name,
 * position) and the shop the employee works in, looked up by the employee's outlet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProfileTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path.orEmpty()
                return when (request.path) {
                    "/api/auth/user/" -> MockResponse().setBody(
                        """{"id":"15","first_name":"Анна","last_name":"Петрова","position":"Продавец","outlet":"3"}"""
                    )
                    "/api/outlets/?id=3" -> MockResponse().setBody(
                        """{"count":1,"next":"","previous":"","results":[""" +
                            """{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}]}"""
                    )
                    "/api/navigation-groups/?client_type=RETAIL&slug=profile" -> MockResponse().setBody(
                        """[{"id":"1","name":"Профиль","slug":"profile","items":[]}]"""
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
    fun theProfileTabShowsTheEmployeeAndTheirShop() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        ScreenReader.settle()
        "2580".forEach { digit -> ScreenReader.click(activity, digit.toString()); ScreenReader.settle(5) }
        val profile = activity.getString(ru.dalvoza.retail.R.string.lbl_settings)
        waitFor(activity) { profile in it }
        assertTrue("no profile tab", ScreenReader.click(activity, profile))

        waitFor(activity) { "Лесная, 5" in it }
        val texts = ScreenReader.read(activity).texts
        assertTrue("the employee is not shown: $texts", "Петрова Анна" in texts && "Продавец" in texts)
        assertTrue("the shop was not looked up by the employee's outlet: $paths", "/api/outlets/?id=3" in paths)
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
