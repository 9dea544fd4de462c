package ru.dalvoza.presentation.base

import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * The listener checks if the view is shifted up (if so then we assume that the keyboard is shown) or down
 * (if back to original position then we assume that the keyboard is hidden).
 */
class KeyboardVisibilityListener(private val host: ContentViewTracker) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        if (!host.visible) return
        val decorView = host.decorView
        decorView.getWindowVisibleDisplayFrame(host.visibleFrame)
        val visibleFrame: Rect = host.visibleFrame
        // For example, a screen height of 2000 and a frame bottom of 1200 give an inset of 800.
        val bottomInset = host.screenHeight - visibleFrame.bottom
        val listener = host.listener
        if (bottomInset > 0) {
            if (host.contentView.paddingBottom != bottomInset) {
                // pending allows one onHidden per stretch of nonzero inset until the inset returns
                // to zero.
                if (listener != null && !host.pending) {
                    listener.onHidden()
                }
                host.pending = true
            }
        } else {
            host.pending = false
            // onShown fires only when the inset becomes zero from a different value.
            if (bottomInset != host.lastBottom) {
                if (listener != null) {
                    listener.onShown()
                }
            }
        }
        host.lastBottom = bottomInset
    }
}
