package app.galnorex

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.galnorex.BackEnd.Companion.enterPin
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import locator.ServiceLocator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A signed-in employee whose saved token the server refuses (401) is signed out: the PIN and the
 * token are erased and the app starts again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SessionExpiryTest {

    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun aRefusedTokenSignsTheEmployeeOutAndStartsTheAppAgain() {
        val app = signedInAndAnswered(server, 401)
        BackEnd.retry("the PIN erased") { ServiceLocator.get(BiometricDataSource::class.java).loadPinCode() == null }
        BackEnd.retry("the app's new start") { restarted(app) }
    }

    companion object {
        /** Whether NavigationActivity was started since the PIN (other screens, such as a permission request, may come first). */
        fun restarted(app: android.app.Application) = generateSequence { shadowOf(app).nextStartedActivity }
            .any { it.component?.className == NavigationActivity::class.java.name }

        /**
         * Starts the app signed in (a saved token and PIN) and enters the PIN; [server] answers [code] with [detail] to everything.
         * One start a test class: the app's graphs outlive a test's Application in the same JVM.
         */
        fun signedInAndAnswered(server: MockWebServer, code: Int, detail: String = "No role"): android.app.Application {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(code).setBody("{\"detail\":\"$detail\"}")
            }
            server.start(38517)
            val app = ApplicationProvider.getApplicationContext<Context>()
            app.getSharedPreferences("employee", Context.MODE_PRIVATE).edit().putString("ru.dalvoza.TOKEN", "t0k3n").commit()
            ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
            val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
            ScreenReader.settle()
            shadowOf(activity.application).clearNextStartedActivities()
            enterPin(activity, "2580")
            repeat(30) { ScreenReader.settle(5); Thread.sleep(100) }
            return activity.application
        }
    }
}

/** The same on a device linked for pushes whose unlink the server refuses as well: the sign-out fails, and the app still starts again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SessionExpiryOfALinkedDeviceTest {

    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun aRefusedUnlinkStillStartsTheAppAgain() {
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("employee", Context.MODE_PRIVATE)
            .edit().putString("ru.dalvoza.BIND_PUSH_ID", "d3v1c3").commit()
        val app = SessionExpiryTest.signedInAndAnswered(server, 401)
        BackEnd.retry("the app's new start") { SessionExpiryTest.restarted(app) }
        assertTrue(generateSequence { server.takeRequest(0, java.util.concurrent.TimeUnit.SECONDS) }
            .any { it.path == "/api/fcm-devices/d3v1c3/unlink/" })
    }
}
