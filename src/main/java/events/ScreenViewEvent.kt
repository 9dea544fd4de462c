package events

/** A screen-view analytics event: analytics2.AnalyticsEvent2, under the name these files import. */
typealias ScreenViewEvent = analytics2.AnalyticsEvent2
