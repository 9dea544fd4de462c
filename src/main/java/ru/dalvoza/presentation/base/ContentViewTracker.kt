package ru.dalvoza.presentation.base

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity

@Suppress("MemberVisibilityCanBePrivate")
class ContentViewTracker(
    activity: FragmentActivity,
    val contentView: View,
    val listener: VisibilityListener?
) {

    interface VisibilityListener {
        /**
         * Видимость контента изменилась на доступную после того как контент был скрыт
         */
        fun onShown()

        /**
         * Видимость контента изменилась на недоступную
         */
        fun onHidden()
    }

    val decorView = activity.window.decorView

    val visibleFrame = Rect()
    /**
     * Read once at construction, so later display changes do not update it.
     */
    val screenHeight = activity.resources.displayMetrics.heightPixels
    /**
     * Int.MIN_VALUE marks that no bottom edge has been recorded yet.
     */
    var lastBottom = Int.MIN_VALUE

    var pending = false
    var visible = false

    /**
     * Declared last so every property above is set before this is handed out.
     */
    val layoutListener = KeyboardVisibilityListener(this)
}
