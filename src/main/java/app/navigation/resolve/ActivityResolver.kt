/*
 * Opens the resolution screen of a resolvable API error by launching its intent sender for a
 * result from the given activity.
 */
package app.navigation.resolve

import android.app.Activity
import android.content.IntentSender
import io.galnorex.NavigationActivity
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

internal class ActivityResolver(
    activity: NavigationActivity
) : ResolutionStarter {

    private val activity: Activity = activity

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolution(requestCode: Int, exception: ResolvableApiError) {
        // The outcome comes back to the activity under requestCode; a null fill-in intent and zero
        // flags send the sender unchanged.
        exception.resolution.intentSender
            .let { activity.startIntentSenderForResult(it, requestCode, null, 0, 0, 0) }
    }
}
