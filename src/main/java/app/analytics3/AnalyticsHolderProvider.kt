/*
 * Dagger factory that builds a new AnalyticsHolder on each get(), reading the EventSink from the
 * given provider at that moment.
 */
package app.analytics3

import app.analytics2.EventSink

class AnalyticsHolderProvider(
    analytics: javax.inject.Provider<EventSink>
) : dagger.internal.Factory<AnalyticsHolder> {

  val analyticsProvider: javax.inject.Provider<EventSink> = analytics

  override fun get(): AnalyticsHolder {
    return AnalyticsHolder(analyticsProvider.get())
  }
}
