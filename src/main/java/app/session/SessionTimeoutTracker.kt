/*
 * Records the time the app goes to the background, and on return requests the splash screen if
 * more than five minutes have passed. The timestamp lives in the injected holder. It is cleared
 * after firing, so one background period triggers at most one ToSplash.
 */
package app.session

import app.longvalue.LongValueHolder
import kotlinx.coroutines.flow.MutableSharedFlow

class SessionTimeoutTracker(val autoCloseDataSource: LongValueHolder) {

    interface TrackerProvider {
        val tracker: SessionTimeoutTracker
    }

    // Emits ToSplash when the app returns after the session has timed out
    val events = MutableSharedFlow<NavigationIntent>(extraBufferCapacity = 1)

    fun handleIntent(intent: AppLifecycleIntent) {
        when (intent) {
            AppLifecycleIntent.Backgrounded -> {
                autoCloseDataSource.value = System.currentTimeMillis()
            }

            AppLifecycleIntent.Foregrounded -> {
                val lastTimestamp = autoCloseDataSource.value
                if (lastTimestamp != null)
                    // Example: backgrounded at 0 ms and foregrounded at 300001 ms fires, but
                    // returning at exactly 300000 ms does not.
                    if (System.currentTimeMillis() - lastTimestamp > 5 * 60 * 1000) { // 5 minutes
                        // With no collector the emission is dropped, and the single extra buffer
                        // slot lets tryEmit succeed while a collector is busy.
                        events.tryEmit(NavigationIntent.ToSplash)

                        autoCloseDataSource.value = null
                    }
            }
        }
    }
}
