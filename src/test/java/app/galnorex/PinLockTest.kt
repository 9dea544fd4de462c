package app.galnorex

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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The PIN lock: once the employee has a PIN, the started app asks for it first; a wrong PIN keeps
 * the lock, the right one opens the main screen, which loads the employee from the back end.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class PinLockTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path.orEmpty()
                return when (request.path) {
                    "/api/auth/user/" -> MockResponse().setBody("""{"id":"15","first_name":"Анна","outlet":"3"}""")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start(38517)
    }

    @After
    fun stopBackEnd() = server.shutdown()

    @Test
    fun onlyTheSavedPinOpensTheMainScreen() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        val prompt = activity.getString(ru.dalvoza.secure.R.string.pin_enter_subtitle)
        ScreenReader.settle()
        assertTrue("no PIN prompt: ${ScreenReader.read(activity).texts}", prompt in ScreenReader.read(activity).texts)

        enter(activity, "2581")
        assertTrue("a wrong PIN left the lock: ${ScreenReader.read(activity).texts}", prompt in ScreenReader.read(activity).texts)
        assertNull("a wrong PIN reached the back end", paths.poll(500, TimeUnit.MILLISECONDS))

        enter(activity, "2580")
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        for (wait in 1..50) {
            if (tasks in ScreenReader.read(activity).texts) break
            Thread.sleep(100)
            ScreenReader.settle(5)
        }
        assertTrue("the main screen did not open: ${ScreenReader.read(activity).texts}", tasks in ScreenReader.read(activity).texts)
        assertTrue("the main screen loaded no employee: $paths", "/api/auth/user/" in paths)
    }

    private fun enter(activity: NavigationActivity, pin: String) {
        pin.forEach { digit ->
            assertTrue("no key $digit", ScreenReader.click(activity, digit.toString()))
            ScreenReader.settle(5)
        }
        ScreenReader.settle()
    }
}
