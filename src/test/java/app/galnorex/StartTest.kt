package app.galnorex

import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import java.util.concurrent.TimeUnit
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Starts the app as a user does: Robolectric creates the Application named in the manifest and
 * launches the launcher activity, which loads the companies from the back end (a MockWebServer on
 * this machine: the pom sets app.galnorex.apiUrl) and shows the employee login with its phone field.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartTest {

    private val server = MockWebServer()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when (request.path) {
                "/api/companies/" -> MockResponse().setBody("""[{"id":"7","name":"Пункт выдачи на Лесной"}]""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start(38517)
        // The app's graph outlives one test in this JVM: a PIN saved by another test would open the PIN lock first.
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode(null)
    }

    @After
    fun stopBackEnd() = server.shutdown()

    @Test
    fun theAppStartsWithTheLoginAndItsPhoneField() {
        val application = RuntimeEnvironment.getApplication()
        assertTrue("the manifest's Application is App, not ${application.javaClass.name}", application is App)

        val controller = Robolectric.buildActivity(NavigationActivity::class.java).setup()
        val activity = controller.get()
        ScreenReader.settle()
        val paths = mutableListOf<String?>()
        while ("/api/companies/" !in paths) paths += server.takeRequest(10, TimeUnit.SECONDS)?.path ?: break
        assertTrue("the login asked the back end for no companies; it asked for $paths", "/api/companies/" in paths)

        var screen = ScreenReader.read(activity)
        repeat(20) {
            if (screen.fields.none { it.isPhone }) {
                Thread.sleep(100)
                ScreenReader.settle(5)
                screen = ScreenReader.read(activity)
            }
        }
        assertTrue("NavigationActivity finished at once", !activity.isFinishing)
        assertTrue(
            "no phone field on the first screen; texts: ${screen.texts}, fields: ${screen.fields}",
            screen.fields.any { it.isPhone }
        )
        val titleId = activity.resources.getIdentifier("auth_sign_in_or_register", "string", activity.packageName)
        if (titleId != 0) {
            val title = activity.getString(titleId)
            assertTrue("the login title \"$title\" is not shown; texts: ${screen.texts}", title in screen.texts)
        }
    }
}
