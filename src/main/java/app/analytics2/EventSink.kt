/*
 * The shared contract for receivers of analytics events, implemented by both the caching and
 * composite trackers.
 */
package app.analytics2

import analytics2.AnalyticsEvent

interface EventSink {
    fun track(event: AnalyticsEvent)
}
