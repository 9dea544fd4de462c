/*
 * Listens for redirect events and reacts only to Completed, launching redirect(activity) in the
 * activity's lifecycleScope, so the work is cancelled when the activity is destroyed.
 */
package app.payment2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import spay.sdk.RedirectActivity

internal class RedirectActivityHandler(private val activity: RedirectActivity) :
    (RedirectEvent) -> Unit {
    override fun invoke(event: RedirectEvent) {
        if (event is RedirectEvent.Completed) {
            activity.lifecycleScope.launch {
                redirect(activity)
            }
        }
    }
}
