package app.galnorex

import android.app.Activity
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import locator.ServiceLocator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The employee's sign-in, as the started app runs it against a back end on this machine: the
 * phone number typed into the login is sent for a code, the code form shows, the typed code is
 * sent for confirmation, and the signed-in employee's shop and region are loaded before the main
 * screen with its tabs opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class LoginTest {

    private val server = MockWebServer()
    private val bodies = LinkedBlockingQueue<Pair<String, String>>()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies += request.path.orEmpty() to request.body.readUtf8()
                return when (request.path) {
                    "/api/companies/" -> MockResponse().setBody("""[{"id":"7","name":"Пункт выдачи на Лесной"}]""")
                    "/api/auth/send_code/" -> MockResponse().setBody(
                        """{"phone":"79161234567","code_length":4,"current_method":"sms",""" +
                            """"next_try_after":60,"next_try_methods":["call"],"company":"7"}"""
                    )
                    "/api/auth/verify_code/" -> MockResponse().setBody("""{"id":"15","key":"session-key"}""")
                    "/api/auth/user/" -> MockResponse().setBody(
                        """{"id":"15","first_name":"Анна","phone":"+79161234567","outlet":"3","roles":["seller"]}"""
                    )
                    "/api/outlets/3/" -> MockResponse().setBody(
                        """{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59,"region":"77"}"""
                    )
                    "/api/regions/77/" -> MockResponse().setBody(
                        """{"id":"77","name":"Москва","latitude":"55.75","longitude":"37.62"}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(38517)
        // The app's graph outlives one test in this JVM: a PIN saved by another test would open the PIN lock first.
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode(null)
    }

    @After
    fun stopBackEnd() = server.shutdown()

    @Test
    fun theEmployeeSignsInWithPhoneAndCodeAndReachesTheMainScreen() {
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        waitFor(activity, "the phone field") { screen -> screen.fields.any { it.isPhone } }

        assertTrue("the phone field takes no text", ScreenReader.type(activity, "9161234567") { it.isPhone })
        ScreenReader.settle(5)
        assertTrue("no continue button", ScreenReader.click(activity, activity.getString(ru.dalvoza.auth.R.string.general_continue)))
        val sent = request("/api/auth/send_code/")
        assertTrue("the code request names no phone number: $sent", "79161234567" in sent)

        val codeTitle = activity.getString(ru.dalvoza.auth.R.string.auth_code_title)
        waitFor(activity, "the code form") { screen -> codeTitle in screen.texts }
        assertTrue("the code field takes no text", ScreenReader.type(activity, "1234") { it.isPhone.not() })
        val confirmed = request("/api/auth/verify_code/")
        assertEquals("the confirmation's code", "1234", Regex("\"code\":(\\d+)").find(confirmed)?.groupValues?.get(1))
        request("/api/regions/77/")

        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        val checks = activity.getString(ru.dalvoza.retail.R.string.lbl_shopping_list)
        waitFor(activity, "the main screen's tabs") { screen -> tasks in screen.texts && checks in screen.texts }
    }

    /** The body of the next request to [path]; fails when none comes. */
    private fun request(path: String): String {
        repeat(100) {
            ScreenReader.settle(2)
            val next = bodies.poll(100, TimeUnit.MILLISECONDS) ?: return@repeat
            if (next.first == path) return next.second
        }
        throw AssertionError("the app sent no request to $path")
    }

    private fun waitFor(activity: Activity, what: String, shown: (ScreenReader.Screen) -> Boolean) {
        var screen = ScreenReader.read(activity)
        repeat(50) {
            if (shown(screen)) return
            Thread.sleep(100)
            ScreenReader.settle(5)
            screen = ScreenReader.read(activity)
        }
        throw AssertionError("$what is not shown; texts: ${screen.texts}, fields: ${screen.fields}")
    }
}
