package app.galnorex

import app.galnorex.SessionExpiryTest.Companion.restarted
import app.galnorex.SessionExpiryTest.Companion.signedInAndAnswered
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A 403 whose reason is "Task locked" (another employee holds the task) is no lost role: the app does not start again. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TaskLockedTest {

    private val server = MockWebServer()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun aLockedTaskDoesNotStartTheAppAgain() {
        val app = signedInAndAnswered(server, 403, "Task locked")
        assertEquals("/api/auth/user/", server.takeRequest().path)
        assertFalse("the app started again", restarted(app))
    }
}
