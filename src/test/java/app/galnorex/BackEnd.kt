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
import org.robolectric.Robolectric

/**
 * The app's back end during a test: a MockWebServer on the port of the pom's app.galnorex.apiUrl.
 * Each path of [answers] gets its JSON body, any other path 404. The requests (path and body) are
 * kept in the order they came.
 */
class BackEnd(private val answers: Map<String, String>) {

    private val server = MockWebServer()
    private val requests = LinkedBlockingQueue<Pair<String, String>>()
    private val asked = mutableListOf<String>()

    /** Paths answered 400 with their JSON body (a refusal), before [answers]. */
    val refusals = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The paths asked for so far. */
    val paths: List<String> get() = synchronized(asked) { asked.toList() }

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(asked) { asked += path }
                requests += path to request.body.readUtf8()
                refusals[path]?.let { return MockResponse().setResponseCode(400).setBody(it) }
                return answers[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(38517)
        // The app's graph outlives one test in this JVM: a PIN saved by another test would open the PIN lock first.
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode(null)
    }

    fun stop() = server.shutdown()

    /** The body of the next request to [path], letting the app run meanwhile; fails when none comes. */
    fun request(path: String): String {
        repeat(100) {
            ScreenReader.settle(2)
            val next = requests.poll(100, TimeUnit.MILLISECONDS) ?: return@repeat
            if (next.first == path) return next.second
        }
        throw AssertionError("the app sent no request to $path; it asked for $paths")
    }

    /** Whether any request comes within [millis]. */
    fun anyRequestWithin(millis: Long): Boolean = requests.poll(millis, TimeUnit.MILLISECONDS) != null

    companion object {
        /** Starts the app with [pin] saved and enters it, as an employee who signed in before does. */
        fun startUnlocked(pin: String = "2580"): NavigationActivity {
            ServiceLocator.get(BiometricDataSource::class.java).savePinCode(pin)
            val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
            ScreenReader.settle()
            enterPin(activity, pin)
            return activity
        }

        /** Presses the PIN keyboard's keys of [pin]. */
        fun enterPin(activity: Activity, pin: String) {
            pin.forEach { digit ->
                if (!ScreenReader.click(activity, digit.toString())) throw AssertionError("no PIN key $digit")
                ScreenReader.settle(5)
            }
            ScreenReader.settle()
        }

        /** Lets the app run until [done] holds, for up to about five seconds. */
        fun retry(what: String, done: () -> Boolean) {
            repeat(150) {
                if (done()) return
                Thread.sleep(100)
                ScreenReader.settle(5)
            }
            throw AssertionError("$what is not shown")
        }

        /** Lets the app run until [shown] holds for the screen, for up to about five seconds. */
        fun waitFor(activity: Activity, what: String, shown: (ScreenReader.Screen) -> Boolean): ScreenReader.Screen {
            var screen = ScreenReader.read(activity)
            repeat(150) {
                if (shown(screen)) return screen
                Thread.sleep(100)
                ScreenReader.settle(5)
                screen = ScreenReader.read(activity)
            }
            if (shown(screen)) return screen
            throw AssertionError("$what is not shown; texts: ${screen.texts}, fields: ${screen.fields}")
        }
    }
}
