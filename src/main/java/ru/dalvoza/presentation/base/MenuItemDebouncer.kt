/*
 * Forwards a menu click to the handler at most once per 800 ms.
 */
package ru.dalvoza.presentation.base

import android.os.SystemClock
import android.view.MenuItem

class MenuItemDebouncer(private val callback: MenuItemHandler) {
    private val interval = 800L
    /**
     * The timer starts at construction, so clicks in the first 800 ms are also dropped.
     */
    private var lastClickTime = SystemClock.elapsedRealtime()

    fun onMenuItemClick(item: MenuItem): Boolean {
        val startTime = SystemClock.elapsedRealtime()
        // ignore repeated clicks
        if (startTime - lastClickTime >= interval) { lastClickTime = startTime
            return callback.onMenuItemClick(item)
        }
        // Dropped clicks still return true, which reports them as handled.
        return true
    }
}
