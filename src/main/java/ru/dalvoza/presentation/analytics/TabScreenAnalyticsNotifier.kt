/*
 * Builds an Rx stream that sends a screen-opened analytics event for tab events that pass a
 * tab-name filter. A synthetic TabSwitched event with an unspecified source is added in front and
 * goes through the same filter. Tracking runs in doOnNext on the main scheduler, so events are
 * sent only while the stream is subscribed, once per subscriber.
 */
package ru.dalvoza.presentation.analytics

import analytics2.AnalyticsEvent2
import app.analytics2.EventSink
import app.deeplink2.OpenSource
import app.deeplink2.toScreenOpenedReason
import app.tabs.TabEvents.TabEvent
import app.tabs.TabRouter
import io.reactivex.Observable
import ru.dalvoza.analytics.constants.ScreenOpenedReason
import ru.dalvoza.core.rx.SchedulerProvider

class TabScreenAnalyticsNotifier(
    private val analytics: EventSink,
    private val navigationNotificator: TabRouter,
    private val rxSchedulers: SchedulerProvider
) {
    fun notifyAnalyticsAboutTab(eventFactory: (ScreenOpenedReason?) -> AnalyticsEvent2): Observable<TabEvent> {
        return navigationNotificator.tabEvents
            .hide()
            .startWith(TabEvent.TabSwitched(OpenSource.Unspecified))
            .filter { it.tabName == "PROMOTION" }
            .observeOn(rxSchedulers.mainScheduler)
            .doOnNext { event ->
                val screenOpenedReason = event.source.toScreenOpenedReason()
                // The event's source is converted to a ScreenOpenedReason, which may be null,
                // before the caller's factory builds the event.
                analytics.track(eventFactory(screenOpenedReason))
            }
    }
}
