/*
 * Holds one EventSink, given at construction and exposed as analytics.
 */
package app.analytics3

import app.analytics2.EventSink

class AnalyticsHolder(
  val analytics: EventSink
)
