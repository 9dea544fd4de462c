package app.galnorex

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Reads what an activity shows: the texts of its views and of its Compose content (through the
 * semantics tree), and the fields the user can type into. Used by the start test.
 */
object ScreenReader {

    /** A field the user can type into: what it holds now and the texts that name it. */
    data class Field(val text: String, val labels: List<String>, val isPhone: Boolean)

    class Screen(val texts: List<String>, val fields: List<Field>)

    /** Lets the main thread run its queued work, frames and short animations. */
    fun settle(steps: Int = 30) {
        repeat(steps) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    fun read(activity: Activity): Screen {
        val texts = mutableListOf<String>()
        val fields = mutableListOf<Field>()
        collect(activity.window.decorView, texts, fields)
        return Screen(texts.filter { it.isNotBlank() }.distinct(), fields)
    }

    /** The texts of each dialog shown now (dialogs draw in windows of their own, not the activity's). */
    fun dialogs(): List<List<String>> = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { dialog ->
        mutableListOf<String>().also { collect(dialog.window!!.decorView, it, mutableListOf()) }.filter { it.isNotBlank() }
    }

    private fun collect(view: View, texts: MutableList<String>, fields: MutableList<Field>) {
        if (!view.isShown) return
        if (view is RootForTest) {
            walk(view.semanticsOwner.unmergedRootSemanticsNode, texts, fields)
        }
        when (view) {
            is EditText -> {
                val hint = view.hint?.toString()
                val phone = view.inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE
                fields += Field(view.text.toString(), listOfNotNull(hint), phone || mentionsPhone(hint))
                hint?.let { texts += it }
                texts += view.text.toString()
            }
            is TextView -> texts += view.text.toString()
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), texts, fields)
        }
    }

    private fun walk(node: SemanticsNode, texts: MutableList<String>, fields: MutableList<Field>) {
        val config = node.config
        val ownTexts = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val descriptions = config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        texts += ownTexts
        texts += descriptions
        val editable = config.getOrNull(SemanticsProperties.EditableText)
        if (editable != null || SemanticsActions.SetText in config) {
            val value = editable?.text.orEmpty()
            texts += value
            // A text field's label, placeholder and prefix stand in its own node or its children.
            val labels = ownTexts + descriptions + node.children.flatMap { child ->
                child.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
            val phone = labels.any(::mentionsPhone) || value.trim().startsWith("+7") ||
                value.filter(Char::isDigit).length >= 10
            fields += Field(value, labels, phone)
        }
        node.children.forEach { walk(it, texts, fields) }
    }

    /** Types [text] into the first Compose text field whose value or labels [matches] takes. */
    fun type(activity: Activity, text: String, matches: (Field) -> Boolean): Boolean {
        val node = nodes(activity).firstOrNull { node ->
            SemanticsActions.SetText in node.config && matches(field(node))
        } ?: return false
        return node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text)) == true
    }

    /** Clicks the first Compose node that can be clicked and shows [label] in itself or its children. */
    fun click(activity: Activity, label: String): Boolean {
        val node = nodes(activity).firstOrNull { node ->
            SemanticsActions.OnClick in node.config && label in ownTexts(node) + node.children.flatMap(::ownTexts)
        } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** Clicks the innermost Compose node that can be clicked and shows [label] anywhere inside it (a list row). */
    fun clickRow(activity: Activity, label: String): Boolean {
        fun texts(node: SemanticsNode): List<String> = ownTexts(node) + node.children.flatMap(::texts)
        val node = nodes(activity).lastOrNull { SemanticsActions.OnClick in it.config && label in texts(it) } ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** Clicks the first (with [last], the last) Compose node that can be clicked and shows no text (an icon button) beside [label]. */
    fun clickIcon(activity: Activity, label: String, last: Boolean = false): Boolean {
        fun texts(node: SemanticsNode): List<String> = ownTexts(node) + node.children.flatMap(::texts)
        val icons = nodes(activity).filter { node ->
            SemanticsActions.OnClick in node.config && texts(node).isEmpty() && label in texts(node.parent ?: node)
        }
        val node = (if (last) icons.lastOrNull() else icons.firstOrNull()) ?: return false
        return node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    /** Clicks the clickable node just before the one that shows [label] among its siblings (an icon above its caption). */
    fun clickAbove(activity: Activity, label: String): Boolean {
        val caption = nodes(activity).firstOrNull { label in ownTexts(it) } ?: return false
        val siblings = caption.parent?.children ?: return false
        val node = siblings.getOrNull(siblings.indexOfFirst { it.id == caption.id } - 1) ?: return false
        return SemanticsActions.OnClick in node.config && node.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        val roots = mutableListOf<SemanticsNode>()
        fun find(view: View) {
            if (!view.isShown) return
            if (view is RootForTest) roots += view.semanticsOwner.unmergedRootSemanticsNode
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        // The shown dialogs and bottom sheets draw in windows of their own, the top-most first.
        popups().forEach(::find)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.reversed().forEach(::find)
        find(activity.window.decorView)
        val all = mutableListOf<SemanticsNode>()
        fun flatten(node: SemanticsNode) { all += node; node.children.forEach(::flatten) }
        roots.forEach(::flatten)
        return all
    }

    /** The Compose popups shown now (a dropdown menu): each is a window of its own, above the rest. */
    private fun popups(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null))
        return (views as List<*>).filterIsInstance<View>().filter { it.javaClass.simpleName == "PopupLayout" }.reversed()
    }

    private fun ownTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun field(node: SemanticsNode): Field {
        val fields = mutableListOf<Field>()
        walk(node, mutableListOf(), fields)
        return fields.firstOrNull() ?: Field("", emptyList(), false)
    }

    private fun mentionsPhone(text: String?): Boolean {
        val lower = text?.lowercase() ?: return false
        // A phone mask such as "(000) 000-00-00" names the field too.
        val mask = lower.count(Char::isDigit) >= 10 && lower.all { it.isDigit() || it in " ()-+" }
        return "телефон" in lower || "phone" in lower || "+7" in lower || mask
    }

    /** Draws the activity's window into a PNG file. */
    fun savePng(activity: Activity, file: File): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Measures and lays out the Compose content of the activity and its dialogs as a frame's draw
     * does on a device (the host draws nothing, so lazy lists compose their rows only here).
     */
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    fun layOut(activity: Activity) {
        fun find(view: View) {
            if (view is RootForTest) view.measureAndLayoutForTest()
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach(::find)
        find(activity.window.decorView)
    }

    /** The pixels drawn now inside the first Compose node that shows [text] (its text and what lies under it). */
    fun pixelsOf(activity: Activity, text: String): IntArray {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        // Drawing lays the Compose content out first, so the node's bounds are read after it.
        root.draw(Canvas(bitmap))
        val bounds = nodes(activity).first { text in ownTexts(it) }.boundsInWindow
        val (x, y) = bounds.left.toInt() to bounds.top.toInt()
        val (width, height) = bounds.width.toInt() to bounds.height.toInt()
        return IntArray(width * height).also { bitmap.getPixels(it, 0, width, x, y, width, height) }
    }

    /** Whether a Compose node shows [text] inside the window (a pager composes the pages beside the current one outside it). */
    fun onScreen(activity: Activity, text: String): Boolean = nodes(activity).any { text in ownTexts(it) && !it.boundsInWindow.isEmpty }

    /** How many Compose nodes show [text] now ([read] lists each text once). */
    fun count(activity: Activity, text: String): Int = nodes(activity).count { text in ownTexts(it) }
}
