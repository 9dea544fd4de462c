/*
 * Dagger factory that builds a tab screen analytics notifier from three component-holder
 * providers. Each holder is stored as a javax.inject.Provider of the matching dependency type.
 * Every call to get builds a new notifier and reads each dependency from its provider at that
 * moment.
 */
package ru.dalvoza.presentation.analytics

import app.analytics2.EventSink
import app.di9.ModuleProvider
import app.promotion2.PromotionComponentHolder
import app.tabs.TabRouter
import ru.dalvoza.core.rx.SchedulerProvider

class TabScreenAnalyticsNotifierFactory(
    analytics: PromotionComponentHolder.AnalyticsProvider,
    navigationNotificator: ModuleProvider,
    rxSchedulers: PromotionComponentHolder.CoreRxSchedulersProvider
) : dagger.internal.Factory<TabScreenAnalyticsNotifier> {

    /**
     * These assignments only compile if each holder type is a Provider of the declared type.
     */
    private val analyticsProvider: javax.inject.Provider<EventSink> = analytics
    private val navigationNotificatorProvider: javax.inject.Provider<TabRouter> = navigationNotificator
    private val rxSchedulersProvider: javax.inject.Provider<SchedulerProvider> = rxSchedulers

    override fun get(): TabScreenAnalyticsNotifier {
        return TabScreenAnalyticsNotifier(
            analytics = analyticsProvider.get(),
            navigationNotificator = navigationNotificatorProvider.get(),
            rxSchedulers = rxSchedulersProvider.get()
        )
    }

}
