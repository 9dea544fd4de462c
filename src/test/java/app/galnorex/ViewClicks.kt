package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Clicks in the app's classic views, which ScreenReader.click (Compose nodes) does not reach. */
object ViewClicks {

    /** Clicks the nearest clickable view around a shown text that starts with [label]; a shown dialog's first. */
    fun click(activity: Activity, label: String): Boolean {
        val texts = mutableListOf<View>()
        val dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }
        (dialogs.reversed() + activity.window.decorView).forEach { root ->
            collect(root, texts) { it is TextView && it.text.toString().startsWith(label) }
        }
        return texts.any { text ->
            var view: View? = text
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            view?.performClick() ?: false
        }.also { if (!it) println("ViewClicks: no click for '$label' among ${texts.size} texts") }
    }

    private fun collect(view: View, into: MutableList<View>, matches: (View) -> Boolean) {
        if (!view.isShown) return
        if (matches(view)) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into, matches)
    }
}
