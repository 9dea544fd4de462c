/*
 * Starts the app unlocked against a local BackEnd that serves canned JSON for the signed-in user
 * and the first page of tasks. Each test clicks the tasks tab by its label from the app's
 * resources, then waits for a text from the one task. The back end runs around each test, so every
 * test begins with it running.
 */
package app.galnorex

import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The tasks tab of a merchandiser: it opens on the collecting list, which pages the shop's order
 * tasks from the back end and lists them by order number.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class TasksTest {

    /**
     * The tasks path is keyed with its query, page 1 of 20. Its one result carries the two values
     * the tests look for: order number A-1024 and article BT-20.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/order-items/tasks/?page=1&page_size=20" to
                """{"count":1,"results":[{"count":2,"date":"2026-12-16T10:00:00Z","id":"501",""" +
                """"delivery_type":"pickup","order_number":"A-1024","state":"collecting",""" +
                """"product":{"id":"p1","article":"BT-20","name":"Куртка","barcode":"4600000000017","price":3990.0},""" +
                """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}]}""",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theTasksTabListsTheShopsCollectingTasks() {
        val activity = startUnlocked()
        // The label comes from the app's string resource, so the test follows whatever text the
        // tab shows.
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))

        // A substring check, so the order number is found even when the row shows it inside a
        // longer text.
        waitFor(activity, "the collecting task") { screen -> screen.texts.any { "A-1024" in it } }
        // The failure message lists backEnd.paths, showing which requests arrived instead.
        assertTrue("the tasks were not paged from the back end: ${backEnd.paths}",
            "/api/order-items/tasks/?page=1&page_size=20" in backEnd.paths)
    }

    @Test
    fun theCollectingRowShowsTheProductsArticle() {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))

        // The expected text is built from the app's own format string with BT-20, so it matches
        // the row's wording exactly.
        val article = activity.getString(ru.dalvoza.retail.R.string.cart_product_item_article, "BT-20")
        waitFor(activity, "the article $article") { article in it.texts }
    }
}
