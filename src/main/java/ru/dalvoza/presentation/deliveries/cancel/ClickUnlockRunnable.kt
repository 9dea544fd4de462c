/*
 * Clears the adapter's shared click block when run.
 */
package ru.dalvoza.presentation.deliveries.cancel

class ClickUnlockRunnable(val adapter: CancelReasonAdapter) : Runnable {
    override fun run() {
        adapter.isClickBlocked = false
    }

}
