/*
 * Gates analytics events behind an enabled flag kept in key-value storage: while it is on, events
 * go straight to the composite tracker, and while it is off they are held in memory. A
 * SetAnalyticsEnabledEvent is handled here and is never forwarded. It updates the flag, and when
 * it turns analytics on, the held events are replayed in arrival order and the list is cleared.
 */
package app.analytics2

import analytics2.AnalyticsEvent
import analytics2.SetAnalyticsEnabledEvent
import logging.Logger2
import ru.dalvoza.data.storage.BoolPref
import ru.dalvoza.data.storage.KeyValueStorage

internal class CachingAnalyticsTracker(
    private val delegated: CompositeAnalyticsTracker,
    private val storage: KeyValueStorage,
    private val logger: Logger2,
) : EventSink {

    /**
     * The flag defaults to false, so events that arrive before any enable event are cached rather
     * than sent.
     */
    private val enabledPref: BoolPref = storage.createBoolPref(PREF_ANALYTICS_ENABLED, false)
    private var enabled: Boolean by enabledPref

    // Events received while analytics is disabled
    private val pendingEvents = mutableListOf<AnalyticsEvent>()

    override fun track(event: AnalyticsEvent) {
        if (event is SetAnalyticsEnabledEvent) {
            logger.logInfo("SetAnalyticsEnabled: ${event.enabled}")
            enabled = event.enabled
            // Disabling keeps the cache as it is, so events cached earlier still go out on the
            // next enable.
            if (enabled) {
                pendingEvents.forEach { delegated.track(it) }
                pendingEvents.clear()
            }
            return
        }

        if (enabled) {
            delegated.track(event)
        } else {
            logger.logInfo("Analytics disabled. putting event into cache $event")
            pendingEvents += event
        }
    }

    companion object {
        private const val PREF_ANALYTICS_ENABLED = "PREF_ANALYTICS_ENABLED"
    }
}
