package app.galnorex

import android.app.Activity
import android.os.Handler
import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import biometric.BiometricDataSource
import io.galnorex.NavigationActivity
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import locator.ServiceLocator
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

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

    /**
     * The products the cart API prices, by id (their JSON, with "price"). Once given, the back end keeps the cart as
     * the cart API does: a POST /api/cart/ answers its items priced, one with "save":true stores that cart as the
     * caller's (by its Authorization), and GET /api/cart/ answers the caller's stored cart (the path's answer until then).
     */
    var cartProducts: Map<String, String> = emptyMap()

    private val storedCarts = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** The paths asked for so far. */
    val paths: List<String> get() = synchronized(asked) { asked.toList() }

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                synchronized(asked) { asked += path }
                val body = request.body.readUtf8()
                requests += path to body
                refusals[path]?.let { return MockResponse().setResponseCode(400).setBody(it) }
                val caller = request.getHeader("Authorization").orEmpty()
                if (path == "/api/cart/" && cartProducts.isNotEmpty()) {
                    if (request.method == "POST") return MockResponse().setBody(priced(body).also { if ("\"save\":true" in body) storedCarts[caller] = it })
                    storedCarts[caller]?.let { return MockResponse().setBody(it) }
                }
                return answers[path]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(38517)
        redispatchCompose()
        // The app's graph outlives one test in this JVM: a PIN saved by another test would open the PIN lock first.
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode(null)
    }

    /** Closes the activities the test started (their windows and compositions go with them), then the server. */
    fun stop() {
        launched.asReversed().forEach { it.close() }
        launched.clear()
        server.shutdown()
    }

    /**
     * Compose's main dispatcher outlives a test in this JVM, but Robolectric empties the main looper and the
     * choreographer between tests: a dispatch or frame it had asked for when the last test ended (a countdown's
     * tick) is dropped while its flags still say it is coming, and no composition would run again. Asks for both anew.
     */
    private fun redispatchCompose() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = dispatcher.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(dispatcher)
        val callback = field("dispatchCallback")
        (field("handler") as Handler).post(callback as Runnable)
        (field("choreographer") as Choreographer).postFrameCallback(callback as Choreographer.FrameCallback)
    }

    /** The cart of [request]'s items, each at its product's price. */
    private fun priced(request: String): String {
        val items = JSONObject(request).getJSONArray("items")
        val lines = JSONArray()
        var total = 0.0
        for (i in 0 until items.length()) {
            val item = items.getJSONObject(i)
            val product = JSONObject(cartProducts.getValue(item.getString("product")))
            total += product.getDouble("price") * item.getInt("count")
            lines.put(JSONObject().put("product", product).put("size", item.opt("size")).put("count", item.getInt("count")).put("price", product.getDouble("price")))
        }
        return JSONObject().put("items", lines).put("promo_discount_amount", "0").put("items_discount_amount", "0")
            .put("total_before_discount", "$total").put("total", "$total").put("delivery_payment_options", JSONArray()).toString()
    }

    /**
     * The body of the next request to [path], letting the app run while none is waiting (the requests sent before it
     * are passed over without running the app's clock on); fails when none comes.
     */
    fun request(path: String): String {
        repeat(100) {
            if (requests.isEmpty()) ScreenReader.settle(2)
            val next = requests.poll(100, TimeUnit.MILLISECONDS) ?: return@repeat
            if (next.first == path) return next.second
        }
        throw AssertionError("the app sent no request to $path; it asked for $paths")
    }

    /** Whether any request comes within [millis]. */
    fun anyRequestWithin(millis: Long): Boolean = requests.poll(millis, TimeUnit.MILLISECONDS) != null

    companion object {
        /** The activities started by [launch]: a test's app must not live on into the next test of its JVM. */
        private val launched = mutableListOf<ActivityController<NavigationActivity>>()

        /** Starts the app as the launcher does; [stop] closes it. */
        fun launch(): NavigationActivity =
            Robolectric.buildActivity(NavigationActivity::class.java).also { launched += it }.setup().get()

        /** Starts the app with [pin] saved and enters it, as an employee who signed in before does. */
        fun startUnlocked(pin: String = "2580"): NavigationActivity {
            ServiceLocator.get(BiometricDataSource::class.java).savePinCode(pin)
            val activity = launch()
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
