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
 * The tasks tab of a merchandiser: it opens on the collecting list, which pages the shop's order
 * tasks from the back end and lists them by order number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TasksTest {

    private val server = MockWebServer()
    private val paths = LinkedBlockingQueue<String>()

    @Before
    fun startBackEnd() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                paths += request.path.orEmpty()
                return when (request.path) {
                    "/api/auth/user/" -> MockResponse().setBody(
                        """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}"""
                    )
                    "/api/order-items/tasks/?page=1&page_size=20" -> MockResponse().setBody(
                        """{"count":1,"results":[{"count":2,"date":"2026-12-16T10:00:00Z","id":"501",""" +
                            """"delivery_type":"pickup","order_number":"A-1024","state":"collecting",""" +
                            """"product":{"id":"p1","name":"Куртка","barcode":"4600000000017","price":3990.0},""" +
                            """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}]}"""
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
    fun theTasksTabListsTheShopsCollectingTasks() {
        ServiceLocator.get(BiometricDataSource::class.java).savePinCode("2580")
        val activity = Robolectric.buildActivity(NavigationActivity::class.java).setup().get()
        ScreenReader.settle()
        "2580".forEach { digit -> ScreenReader.click(activity, digit.toString()); ScreenReader.settle(5) }
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity) { tasks in it }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))

        waitFor(activity) { texts -> texts.any { "A-1024" in it } }
        assertTrue("the tasks were not paged from the back end: $paths", "/api/order-items/tasks/?page=1&page_size=20" in paths)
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
