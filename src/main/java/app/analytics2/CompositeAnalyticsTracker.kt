/*
 * Forwards each event to every tracker in the list, in list order.
 */
package app.analytics2

import analytics2.AnalyticsEvent

class CompositeAnalyticsTracker(private val trackers: List<EventSink>) : EventSink {
    override fun track(event: AnalyticsEvent) {
        trackers.forEach { it.track(event) }
    }
}
