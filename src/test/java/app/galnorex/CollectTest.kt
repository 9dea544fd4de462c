/*
 * Runs an order-item task under Robolectric against a back end stubbed with answers keyed by
 * request path. The Views helper covers the View-based screens the tests also need. Each test
 * opens the task through openTask and clicks the barcode on the pick screen. It then taps the
 * scanner's code field, types a barcode and submits it with the Done action. Finally it checks the
 * body the back end received for the collect or uncollect path. Views searches the windows of
 * ShadowDialog's showing dialogs before the activity's own window, so a dialog's views are found
 * ahead of the screen beneath it.
 */
package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.galnorex.BackEnd.Companion.startUnlocked
import app.galnorex.BackEnd.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A merchandiser collects an order item: the collecting list, the task (locked by its GET), the
 * pick screen, the item's barcode typed into the collecting scanner, the confirmation, and the
 * collect request with the balance taken; the list is loaded again and shows the task's new state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class CollectTest {

    /**
     * The query string is part of each key, so the list and the locked task are separate answers.
     * The map is mutable so that a test can replace an answer after the back end was built: the
     * second test does so before opening the task, the first before its confirm click.
     */
    private val answers = mutableMapOf(
        "/api/auth/user/" to """{"id":"15","first_name":"Анна","outlet":"3","roles":["merchandiser"]}""",
        LIST to list("collecting"),
        "/api/order-items/501/?lock=true" to task("collecting"),
        "/api/order-items/501/collect/" to "{}",
        "/api/order-items/501/uncollect/" to "{}",
        "/api/order-items/501/unlock/" to "{}",
    )
    private val backEnd = BackEnd(answers)

    /**
     * JUnit builds a new test instance for each test, so each test starts a fresh back end with a
     * fresh answers map, and one test's changes never reach another.
     */
    @Before
    fun startBackEnd() = backEnd.start()

    @After
    fun stopBackEnd() = backEnd.stop()

    @Test
    fun aCollectedItemIsSentWithItsBalanceAndTheListShowsItCollected() {
        val activity = openTask()
        waitFor(activity, "the pick screen") { screen -> SHOWN_BARCODE in screen.texts }
        // The pick screen shows BARCODE grouped in fours, so SHOWN_BARCODE is the text that is
        // clicked, while the plain BARCODE is what is typed.
        assertTrue("no barcode to collect", Views.click(activity, SHOWN_BARCODE))
        ScreenReader.settle()
        assertTrue("the scanner has no code field", Views.clickId(activity, ru.dalvoza.retail.R.id.etBarcode))
        ScreenReader.settle()
        // type() returns false when no shown EditText has this id; otherwise it sets the text and
        // fires Done, which submits the code.
        assertTrue("no field to type the code", Views.type(activity, ru.dalvoza.retail.R.id.etCode, BARCODE))
        ScreenReader.settle()
        val confirm = activity.getString(ru.dalvoza.retail.R.string.cp_pin_confirm)
        Views.await(activity, "the collected item's confirmation") { confirm in it }
        // The list's answer is switched before the confirm click, so the list loaded again after
        // the collect request shows the task in its new state.
        answers[LIST] = list("uncollecting")
        assertTrue(Views.click(activity, confirm))

        val sent = backEnd.request("/api/order-items/501/collect/")
        // The body must carry the one balance from task(), with id b7 and count 1.
        assertTrue("the balance taken is not sent: $sent", """"balance_id":"b7","count":1""" in sent)
        val collected = activity.getString(ru.dalvoza.retail.R.string.task_item_collected)
        // The collected label must be followed by a space and more text, so a bare label alone
        // does not satisfy the wait.
        waitFor(activity, "the task collected in the list") { screen -> screen.texts.any { it.startsWith("$collected ") } }
    }

    @Test
    fun anUncollectedItemIsSentToTheUncollectPath() {
        // Both the list and the locked task must be in the uncollecting state before openTask
        // runs, since the task screen is chosen from the locked task's state.
        answers[LIST] = list("uncollecting")
        answers["/api/order-items/501/?lock=true"] = task("uncollecting")
        val activity = openTask()
        // Either form of the barcode is accepted here, as the put-back screen may show it grouped
        // or plain.
        waitFor(activity, "the put-back screen") { screen -> screen.texts.any { it == SHOWN_BARCODE || it == BARCODE } }
        // With ||, the grouped form is tried first and the plain form only if no view holds the
        // grouped one.
        assertTrue(Views.click(activity, SHOWN_BARCODE) || Views.click(activity, BARCODE))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.etBarcode))
        ScreenReader.settle()
        assertTrue(Views.type(activity, ru.dalvoza.retail.R.id.etCode, BARCODE))
        val confirm = activity.getString(ru.dalvoza.retail.R.string.cp_pin_confirm)
        Views.await(activity, "the put-back confirmation") { confirm in it }
        assertTrue(Views.click(activity, confirm))

        val sent = backEnd.request("/api/order-items/501/uncollect/")
        assertTrue("the balance put back is not sent: $sent", """"balance_id":"b7","count":1""" in sent)
        // endsWith rejects only the collect path: "/api/order-items/501/uncollect/" ends in
        // "ncollect/", not "/collect/", so the uncollect request itself does not fail this check.
        assertTrue("an uncollect task was collected: ${backEnd.paths}", backEnd.paths.none { it.endsWith("/collect/") })
    }

    @Test
    fun aBarcodeOfAnotherItemIsRefusedAndLeavingTheTaskUnlocksIt() {
        val activity = openTask()
        waitFor(activity, "the pick screen") { screen -> SHOWN_BARCODE in screen.texts }
        assertTrue(Views.click(activity, SHOWN_BARCODE))
        ScreenReader.settle()
        assertTrue(Views.clickId(activity, ru.dalvoza.retail.R.id.etBarcode))
        ScreenReader.settle()
        // This barcode differs from the task's BARCODE, so no balance matches it.
        assertTrue(Views.type(activity, ru.dalvoza.retail.R.id.etCode, "4600000000024"))
        ScreenReader.settle()
        val notFound = activity.getString(ru.dalvoza.retail.R.string.error_notExist)
        // The refusal must already be shown after one settle, since this is a single read with no
        // polling.
        assertTrue("a wrong barcode is not refused: ${Views.texts(activity)}", notFound in Views.texts(activity))

        @Suppress("DEPRECATION") activity.onBackPressed()
        ScreenReader.settle()
        // The first Back returns to the pick screen, whose "0 из 1" shows that nothing was
        // collected.
        waitFor(activity, "the pick screen again") { screen -> screen.texts.any { "0 из 1" in it } }
        @Suppress("DEPRECATION") activity.onBackPressed()
        // The second Back leaves the task, which must send the unlock request.
        backEnd.request("/api/order-items/501/unlock/")
        // A contains check is used, so any collect request, whatever its prefix, fails the test;
        // the uncollect path does not contain "/collect/".
        assertTrue("a refused barcode was sent: ${backEnd.paths}", backEnd.paths.none { "/collect/" in it })
    }

    private fun openTask(): Activity {
        val activity = startUnlocked()
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        waitFor(activity, "the tasks tab") { tasks in it.texts }
        assertTrue("no tasks tab", ScreenReader.click(activity, tasks))
        waitFor(activity, "the collecting task") { screen -> screen.texts.any { "A-1024" in it } }
        // Views.click is used because the task row is a View, while the tab above is clicked
        // through ScreenReader.
        assertTrue("the task row can't be clicked", Views.click(activity, "A-1024"))
        // The task is only returned once its lock request has reached the back end, so the task
        // screen's data has been asked for.
        backEnd.request("/api/order-items/501/?lock=true")
        return activity
    }

    private companion object {
        /**
         * This exact first-page query must match the app's request for the list's stub to answer
         * it.
         */
        const val LIST = "/api/order-items/tasks/?page=1&page_size=20"
        const val BARCODE = "4600000000017"
        const val SHOWN_BARCODE = "4600 0000 0001 7"

        /**
         * Builds one task with a single balance b7 of count 1; the collect and uncollect bodies
         * are checked for that id and count.
         */
        fun task(state: String) = """{"count":1,"date":"2026-12-16T10:00:00Z","id":"501",""" +
            """"delivery_type":"pickup","order_number":"A-1024","state":"$state",""" +
            """"balances":[{"id":"b7","barcode":"$BARCODE","count":1,"price":3990.0}],""" +
            """"product":{"id":"p1","name":"Куртка","barcode":"$BARCODE","price":3990.0},""" +
            """"outlet":{"id":"3","address":"Лесная, 5","latitude":55.78,"longitude":37.59}}"""

        /**
         * Wraps the task in a one-result page, so the list shows exactly the one task row that
         * openTask clicks.
         */
        fun list(state: String) = """{"count":1,"results":[${task(state)}]}"""
    }
}

/** Clicks and typing on the app's View-based screens and dialogs (ScreenReader clicks Compose nodes). */
internal object Views {

    /** Clicks the nearest clickable view that holds a text containing [text]. */
    fun click(activity: Activity, text: String): Boolean =
        clickFrom(find(activity) { it is TextView && text in it.text.toString() })

    /** Clicks the view with [id] (or its nearest clickable parent). */
    fun clickId(activity: Activity, id: Int): Boolean = clickFrom(find(activity) { it.id == id })

    /** Types [text] into the shown field with [id] and presses its Done action. */
    fun type(activity: Activity, id: Int, text: String): Boolean {
        // A shown view with the id that is not an EditText gives false, just as when no such view
        // is shown.
        val field = find(activity) { it.id == id } as? EditText ?: return false
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return true
    }

    /** Lets the app run until [shown] holds for the texts of the activity and its dialogs (about five seconds). */
    fun await(activity: Activity, what: String, shown: (List<String>) -> Boolean) {
        // 50 rounds of a 100 ms sleep plus a settle give about five seconds before the final
        // check.
        repeat(50) {
            if (shown(texts(activity))) return
            Thread.sleep(100)
            ScreenReader.settle(5)
        }
        // A last check runs after the 50th settle, so a change made by that settle still counts.
        if (!shown(texts(activity))) throw AssertionError("$what is not shown; texts: ${texts(activity)}")
    }

    /** Clicks the first Compose node of the activity or its dialogs that can be clicked and shows [label]. */
    fun clickCompose(activity: Activity, label: String): Boolean {
        val node = composeNodes(activity).firstOrNull {
            // The label may sit on the clickable node itself or on one of its direct children, one
            // level down only, as a clickable row often holds its text in child nodes.
            SemanticsActions.OnClick in it.config && label in ownTexts(it) + it.children.flatMap(::ownTexts)
        } ?: return false
        // invoke() returns Boolean?, so a missing action or a false result both give false.
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** The texts of the activity and of its shown dialogs, views and Compose nodes. */
    fun texts(activity: Activity): List<String> = (roots(activity).flatMap { root ->
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            // isShown is false for a hidden view or one with a hidden ancestor, so the whole
            // subtree is skipped.
            if (!view.isShown) return
            if (view is TextView) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        texts
    } + composeNodes(activity).flatMap(::ownTexts)).filter { it.isNotBlank() }

    private fun ownTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun composeNodes(activity: Activity): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun flatten(node: SemanticsNode) { nodes += node; node.children.forEach(::flatten) }
        fun walk(view: View) {
            if (!view.isShown) return
            // A RootForTest view hosts Compose content; its unmerged tree keeps each text on its
            // own node.
            if (view is RootForTest) flatten(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots(activity).forEach(::walk)
        return nodes
    }

    private fun clickFrom(view: View?): Boolean {
        var clickable: View? = view
        // Walks up to the nearest view with a click listener or a CompoundButton; the loop stops
        // at null once a parent is not a View.
        while (clickable != null && !clickable.hasOnClickListeners() && clickable !is CompoundButton) {
            clickable = clickable.parent as? View
        }
        // A radio button or check box changes without a click listener, and then reports false.
        return clickable?.let { it.performClick() || it is CompoundButton } ?: false
    }

    /**
     * Dialog windows come first, in reverse of ShadowDialog's list, and the activity's window
     * comes last.
     */
    private fun roots(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() +
            activity.window.decorView

    fun find(activity: Activity, matches: (View) -> Boolean): View? {
        fun walk(view: View): View? {
            if (!view.isShown) return null
            // The check is pre-order, so a matching parent is returned before any matching child.
            if (matches(view)) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))?.let { return it }
            return null
        }
        // The first root with a match wins, so a dialog's view hides a same-id view on the screen
        // beneath.
        return roots(activity).firstNotNullOfOrNull(::walk)
    }
}
