package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog

/**
 * The task screens' views and dialogs for the job tests: the activity's window and each shown
 * dialog's (bottom sheets and the code entry draw in windows of their own), their View texts and
 * Compose nodes.
 */
internal object TaskScreens {

    private fun roots(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    private fun views(activity: Activity): List<View> {
        val all = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            all += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots(activity).forEach(::walk)
        return all
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val all = mutableListOf<SemanticsNode>()
        fun flatten(node: SemanticsNode) { all += node; node.children.forEach(::flatten) }
        views(activity).filterIsInstance<RootForTest>().forEach { flatten(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** Every text shown: View texts and Compose texts of the activity and its dialogs. */
    fun texts(activity: Activity): List<String> =
        (views(activity).filterIsInstance<TextView>().map { it.text.toString() } + nodes(activity).flatMap(::texts))
            .filter { it.isNotBlank() }

    /** Clicks a Compose node or the nearest clickable view showing [text]; false when none does. */
    fun click(activity: Activity, text: String): Boolean {
        val node = nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && text in texts(it) + it.children.flatMap(::texts) }
        if (node != null) return node.config[SemanticsActions.OnClick].action?.invoke() == true
        var view: View? = views(activity).firstOrNull { it is TextView && it.text.toString() == text }
        while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
        return view?.performClick() == true
    }

    /** Clicks the shown view with [id]. */
    fun clickId(activity: Activity, id: Int): Boolean = views(activity).firstOrNull { it.id == id }?.performClick() == true

    /** Whether the screen showing the view [id] over the tab hides what is below it: its root is opaque. */
    fun opaque(activity: Activity, id: Int): Boolean {
        var view = views(activity).first { it.id == id }
        while ((view.parent as View).id != ru.dalvoza.retail.R.id.app_tab_full_fragment) view = view.parent as View
        return view.background?.opacity == android.graphics.PixelFormat.OPAQUE
    }

    /** Types [text] into the shown field with [id] and presses its Done key. */
    fun type(activity: Activity, id: Int, text: String): Boolean {
        val field = views(activity).firstOrNull { it.id == id } as? EditText ?: return false
        field.setText(text)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        return true
    }

    /** Lets the app run until [shown] holds for the texts on screen, for up to about five seconds. */
    fun waitFor(activity: Activity, what: String, shown: (List<String>) -> Boolean): List<String> {
        repeat(50) {
            val texts = texts(activity)
            if (shown(texts)) return texts
            Thread.sleep(100)
            ScreenReader.settle(5)
        }
        val texts = texts(activity)
        if (shown(texts)) return texts
        throw AssertionError("$what is not shown; texts: $texts")
    }
}
