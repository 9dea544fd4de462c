/*
 * Both tests use openTask to open collecting task A-1024 from the tasks tab, then press finish on
 * the pick screen with nothing collected. The first test picks the reason that needs a comment,
 * types a comment, submits, and reads the collect request's body. The second test makes the
 * reasons request fail, waits for the retry, clears the failure and retries.
 */
package app.galnorex

import android.app.Activity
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
 * An item that can't be collected: finishing the pick screen with nothing collected opens the
 * problem screen, which loads the reasons; the chosen reason and the comment go out with the task.
 * Reasons the back end refuses leave an error with a retry, which loads them again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class ProblemTest {

    /**
     * The task list and the locked task share one JSON, so the order number in the list and on the
     * pick screen come from the same item.
     */
    private val backEnd = BackEnd(
        mapOf(
            "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
            "/api/order-items/tasks/?page=1&page_size=20" to """{"count":1,"results":[$TASK]}""",
            "/api/order-items/501/?lock=true" to TASK,
            "/api/order-item-action-reasons/?state=rejected" to
                """[{"id":"r1","name":"Нет на складе","is_comment_required":false,"is_image_required":false,"state":"rejected"},""" +
                """{"id":"r2","name":"Брак","is_comment_required":true,"is_image_required":false,"state":"rejected"}]""",
            "/api/order-items/501/collect/" to "{}",
        )
    )

    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun theChosenReasonAndCommentAreSentWithTheTask() {
        val activity = openTask()
        val finish = activity.getString(ru.dalvoza.retail.R.string.cp_pin_finish_collect)
        waitFor(activity, "the pick screen") { finish in it.texts }
        assertTrue(Views.click(activity, finish))
        ScreenReader.settle()
        // Waiting for the reasons request before searching for them keeps the await from racing
        // the load.
        backEnd.request("/api/order-item-action-reasons/?state=rejected")
        Views.await(activity, "the reasons") { "Брак" in it }
        // This reason has is_comment_required set to true, which is why a comment is typed next.
        assertTrue(Views.click(activity, "Брак"))
        ScreenReader.settle()
        assertTrue(Views.type(activity, ru.dalvoza.retail.R.id.pr_problem_comment, "Порван рукав"))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.pr_problem_submit))
        ScreenReader.settle()
        val sent = backEnd.request("/api/order-items/501/collect/")
        // The body is searched as plain text, so keys and values must appear exactly as written,
        // with no spaces around the colon.
        assertTrue("the reason is not sent: $sent", """"reason":"r2"""" in sent)
        assertTrue("the comment is not sent: $sent", """"comment":"Порван рукав"""" in sent)
        val submit = activity.getString(ru.dalvoza.retail.R.string.pr_problem_submit_create)
        // The submit label's disappearance is taken as the problem screen having closed.
        Views.await(activity, "the problem screen closed") { submit !in it }
    }

    @Test
    fun refusedReasonsCanBeLoadedAgain() {
        // Putting the reasons path in refusals makes its load fail until the map is cleared below.
        backEnd.refusals[REASONS] = "{}"
        val activity = openTask()
        val finish = activity.getString(ru.dalvoza.retail.R.string.cp_pin_finish_collect)
        waitFor(activity, "the pick screen") { finish in it.texts }
        assertTrue(Views.click(activity, finish))
        backEnd.request(REASONS)
        val retry = activity.getString(ru.dalvoza.retail.R.string.pr_problem_retry)
        // The error state must show the retry and none of the reasons.
        Views.await(activity, "the load error") { retry in it && "Брак" !in it }
        backEnd.refusals.clear()
        assertTrue(Views.click(activity, retry))
        backEnd.request(REASONS)
        Views.await(activity, "the reasons") { "Брак" in it && retry !in it }
    }

    private fun openTask(): Activity {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        // The order number may sit inside a longer text, so any text that contains it counts.
        waitFor(activity, "the collecting task") { screen -> screen.texts.any { "A-1024" in it } }
        assertTrue(Views.click(activity, "A-1024"))
        // openTask returns only after the lock request has been made, so both tests start from a
        // loaded pick screen.
        backEnd.request("/api/order-items/501/?lock=true")
        return activity
    }

    private companion object {
        const val REASONS = "/api/order-item-action-reasons/?state=rejected"
        const val TASK = """{"count":1,"date":"2026-12-16T10:00:00Z","id":"501","delivery_type":"pickup",""" +
            """"order_number":"A-1024","state":"collecting","balances":[{"id":"b7","barcode":"4600000000017","count":1}],""" +
            """"product":{"id":"p1","name":"Куртка","barcode":"4600000000017","price":3990.0},""" +
            """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}"""
    }
}
