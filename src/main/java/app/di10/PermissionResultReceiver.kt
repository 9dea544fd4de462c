/*
 * Waits for a permission-result broadcast, forwards its action string to the callback and then
 * unregisters itself, so it reacts at most once.
 */
package app.di10

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.payment2.PermissionCallback

/**
 * Приемник результатов запроса разрешений.
 *
 * @param result Callback.
 */
internal class PermissionResultReceiver(
    val result: PermissionCallback
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Any other action is ignored, and the receiver stays registered.
        when (intent.action) {
            "action_permissions_granted" -> {
                result.invoke("action_permissions_granted")
                context.unregisterReceiver(this)
            }

            "action_permissions_denied" -> {
                result.invoke("action_permissions_denied")
                context.unregisterReceiver(this)
            }
        }
    }
}
