package app.analytics3

import app.analytics2.EventSink
import app.di12.AppComponentImpl

class AnalyticsHolderProvider(
    analytics: AppComponentImpl.EventSinkProvider
) : u8.c_2<AnalyticsHolder> {

  val analyticsProvider: P8.a_2<EventSink> = analytics

  /**
   * Builds a new holder on every call, fetching the sink each time.
   */
  override fun get(): AnalyticsHolder {
    return AnalyticsHolder(analyticsProvider.get())
  }
}
