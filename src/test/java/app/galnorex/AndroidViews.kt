package app.galnorex

import android.app.Activity
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog

/**
 * Reads and clicks the classic (non-Compose) views of the activity and of its shown dialogs and
 * bottom sheets, the top-most window first.
 */
object AndroidViews {

    fun roots(activity: Activity): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed() +
            activity.window.decorView

    fun all(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { all(group.getChildAt(it)) } } ?: emptyList())

    fun texts(activity: Activity): List<String> =
        roots(activity).flatMap(::all).filter { it.isShown }.filterIsInstance<TextView>().map { it.text.toString() } +
            nodes(activity).flatMap(::ownTexts)

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::flatten)
        return roots(activity).flatMap(::all).filter { it.isShown }.filterIsInstance<RootForTest>()
            .flatMap { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun ownTexts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Clicks the [index]-th clickable Compose node that shows [label] in itself or its children. */
    fun clickNode(activity: Activity, label: String, index: Int = 0) {
        fun find() = nodes(activity).filter { SemanticsActions.OnClick in it.config && label in ownTexts(it) + it.children.flatMap(::ownTexts) }
            .getOrNull(index)
        val node = (1..50).firstNotNullOfOrNull { find() ?: null.also { Thread.sleep(100); ScreenReader.settle(5) } }
            ?: throw AssertionError("no $label on ${texts(activity)}")
        node.config[SemanticsActions.OnClick].action?.invoke()
        ScreenReader.settle()
    }

    /** Clicks the shown view with [text] (or its clickable parent); fails when none is shown. */
    fun click(activity: Activity, text: String) {
        val view = roots(activity).flatMap(::all).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no $text on ${texts(activity)}")
        (generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view).performClick()
        ScreenReader.settle()
    }

    /** Opens the tasks tab and, through its title's chooser of task kinds, the [index]-th kind titled [kind]. */
    fun openTaskList(activity: Activity, kind: String, index: Int = 0) {
        val tasks = activity.getString(ru.dalvoza.retail.R.string.lbl_tasks)
        BackEnd.waitFor(activity, "the tasks tab") { tasks in it.texts }
        if (!ScreenReader.click(activity, tasks)) throw AssertionError("no tasks tab")
        BackEnd.retry("the task lists") { texts(activity).any { it.startsWith(activity.getString(ru.dalvoza.retail.R.string.choose_task_title_collect) + "  ") } }
        activity.findViewById<View>(ru.dalvoza.retail.R.id.button_choose_task)!!.performClick()
        ScreenReader.settle()
        clickNode(activity, kind, index)
    }
}

/** The print service under Robolectric (a shadow of PrintManager): keeps the jobs that the app starts. */
@Implements(PrintManager::class)
class PrintService {
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        jobs += printJobName to documentAdapter
        return null
    }

    companion object {
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()

        /** What the job's adapter writes as its document. */
        fun write(adapter: PrintDocumentAdapter): String {
            val file = File.createTempFile("print", ".pdf")
            val written = CountDownLatch(1)
            var failure: CharSequence? = null
            // The adapter closes what it writes to; closing the descriptor here too fails under Robolectric.
            val destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE)
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, null, object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFinished(pages: Array<out PageRange>?) = written.countDown()
                override fun onWriteFailed(error: CharSequence?) { failure = error ?: "failed"; written.countDown() }
            })
            if (!written.await(10, TimeUnit.SECONDS)) throw AssertionError("the document was not written")
            failure?.let { throw AssertionError("the document was not written: $it") }
            return file.readText()
        }
    }
}
