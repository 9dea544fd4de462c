package events

/** A product line in an analytics event: analytics2.AnalyticsItem, under the name these files import. */
typealias AnalyticsProduct = analytics2.AnalyticsItem
