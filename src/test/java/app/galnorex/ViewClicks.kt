package app.galnorex

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Clicks in the app's classic views, which ScreenReader.click (Compose nodes) does not reach. */
object ViewClicks {

    /** Clicks the nearest clickable view that holds a shown text starting with [label]. */
    fun click(activity: Activity, label: String): Boolean {
        val text = find(activity.window.decorView) { it is TextView && it.isShown && it.text.startsWith(label) }
            ?: return false
        var view: View? = text
        while (view != null && !view.isClickable) view = view.parent as? View
        return view?.performClick() ?: false
    }

    private fun find(view: View, matches: (View) -> Boolean): View? {
        if (matches(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), matches)?.let { return it }
        return null
    }
}
