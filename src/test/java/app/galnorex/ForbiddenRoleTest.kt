package app.galnorex

import app.galnorex.SessionExpiryTest.Companion.restarted
import app.galnorex.SessionExpiryTest.Companion.signedInAndAnswered
import biometric.BiometricDataSource
import locator.ServiceLocator
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A signed-in employee whose role the server refuses (403 on the main screen's GET api/auth/user/): the OkHttp
 * client's 403 interceptor → the graph's forbidden-message hub → `observeRoleForbidden` → `AppPresenter` starts the
 * app again; the sign-in and the PIN stay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ForbiddenRoleTest {

    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun aForbiddenAnswerStartsTheAppAgainAndKeepsThePin() {
        val app = signedInAndAnswered(server, 403)
        assertEquals("/api/auth/user/", server.takeRequest().path)
        assertEquals("2580", ServiceLocator.get(BiometricDataSource::class.java).loadPinCode())
        BackEnd.retry("the app's new start") { restarted(app) }
    }
}
