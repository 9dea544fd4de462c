/*
 * Bundles five providers for the promotion code: schedulers, the product slider and auth
 * subscription use cases, a tab screen analytics notifier and an event sink. Each field stays a
 * Provider, so holders fetch instances through get() when they need them rather than at
 * construction.
 */
package ru.dalvoza.presentation.promotion;

import app.analytics2.EventSink;

import app.promotion2.PromotionComponentHolder;

import javax.inject.Provider;

import app.promotion.ProductSliderUseCase;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.SubscribeAuthUseCase;
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier;
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifierFactory;

public final class PromotionDependencies {

    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<ProductSliderUseCase> promotionRepository;
    public final Provider<SubscribeAuthUseCase> authSession;
    public final Provider<TabScreenAnalyticsNotifier> tabScreenTracker;
    public final Provider<EventSink> errorReporter;

    /**
     * Three arguments arrive as holder or factory types. Each one compiles into its Provider field
     * only because that type is a Provider of the field's element type, so changing those types'
     * generics breaks these assignments.
     */
    public PromotionDependencies(
            PromotionComponentHolder.CoreRxSchedulersProvider schedulerProvider,
            Provider<ProductSliderUseCase> promotionRepository,
            Provider<SubscribeAuthUseCase> authSession,
            TabScreenAnalyticsNotifierFactory tabScreenTracker,
            PromotionComponentHolder.AnalyticsProvider errorReporter) {
        this.schedulerProvider = schedulerProvider;
        this.promotionRepository = promotionRepository;
        this.authSession = authSession;
        this.tabScreenTracker = tabScreenTracker;
        this.errorReporter = errorReporter;
    }
}
