/*
 * Starts resolution for resolvable API requests from the navigation activity; the result handler
 * and component id storage go to the base client.
 */
package app.navigation.resolve

import android.content.IntentSender
import io.galnorex.NavigationActivity
import resolvable.ResolvableState
import ru.dalvoza.uiaware.presentation.BaseUiAwareServiceClient

internal class ResolvableUiAwareClient(
    uiAwareResolvables: ResolvableResultHandler,
    componentIdStorage: ComponentIdStorage,
    activity: NavigationActivity
) : BaseUiAwareServiceClient<ResolvableState, Int>(uiAwareResolvables, componentIdStorage) {

    /**
     * Built once per client and bound to the same activity for every request.
     */
    private val resolveApi: ResolutionStarter = ActivityResolver(activity)

    @Throws(IntentSender.SendIntentException::class)
    override fun handleRequest(request: ResolvableState, rawRequestCode: Int, localRequestCode: Int) {
        when (request) {
            is ResolvableState.ResolvableApi -> {
                // rawRequestCode becomes the activity request code passed to
                // startIntentSenderForResult.
                resolveApi.startResolution(rawRequestCode, request.resolvableApiError)
            }
        }
    }
}
