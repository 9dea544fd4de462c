package ru.dalvoza.presentation.analytics

import app.analytics2.EventSink
import app.di9.TabRouterProvider
import app.promotion2.PromotionComponentHolder
import app.tabs.TabRouter
import ru.dalvoza.core.rx.SchedulerProvider

class TabScreenAnalyticsNotifierFactory(
    analytics: PromotionComponentHolder.AnalyticsProvider,
    navigationNotificator: TabRouterProvider,
    rxSchedulers: PromotionComponentHolder.CoreRxSchedulersProvider
) : u8.c_2<TabScreenAnalyticsNotifier> {

    private val analyticsProvider: P8.a_2<EventSink> = analytics
    private val navigationNotificatorProvider: P8.a_2<TabRouter> = navigationNotificator
    private val rxSchedulersProvider: P8.a_2<SchedulerProvider> = rxSchedulers

    override fun get(): TabScreenAnalyticsNotifier {
        return TabScreenAnalyticsNotifier(
            analytics = analyticsProvider.get(),
            navigationNotificator = navigationNotificatorProvider.get(),
            rxSchedulers = rxSchedulersProvider.get()
        )
    }

}
