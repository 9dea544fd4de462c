/*
 * Launches the resolution flow for a resolvable API error under a request code.
 */
package app.navigation.resolve

import android.content.IntentSender
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

internal interface ResolutionStarter {

    @Throws(IntentSender.SendIntentException::class)
    fun startResolution(requestCode: Int, exception: ResolvableApiError)
}
