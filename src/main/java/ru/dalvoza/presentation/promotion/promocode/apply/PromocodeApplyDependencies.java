/*
 * Groups the providers the promo code apply code uses: a CartPromoCodeApplier, an event sink,
 * schedulers, and a store factory typed only as Object.
 */
package ru.dalvoza.presentation.promotion.promocode.apply;

import app.analytics2.EventSink;

import app.promotion2.PromotionComponentHolder;

import javax.inject.Provider;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.presentation.cart.CartPromoCodeApplier;
import ru.dalvoza.presentation.cart.CartPromoCodeApplierProvider;

public final class PromocodeApplyDependencies {

    public final Provider<CartPromoCodeApplier> cartRouter;
    public final Provider<EventSink> analyticsTracker;
    public final Provider<SchedulerProvider> schedulers;
    /** Gives the ApplyPromoCodeView2 the graph builds (ApplyPromoCodeFactory with id 0). */
    public final Provider<Object> promotionStoreFactory;

    /**
     * For ApplyPromoCodeFactory to fit a Provider<Object> field, it must be a Provider<Object> or
     * a raw Provider, since generic types are invariant. Callers therefore get a plain Object from
     * get() and must cast it to use it.
     */
    public PromocodeApplyDependencies(
            CartPromoCodeApplierProvider cartRouter,
            PromotionComponentHolder.AnalyticsProvider analyticsTracker,
            PromotionComponentHolder.CoreRxSchedulersProvider schedulers,
            ApplyPromoCodeFactory promotionStoreFactory) {
        this.cartRouter = cartRouter;
        this.analyticsTracker = analyticsTracker;
        this.schedulers = schedulers;
        this.promotionStoreFactory = promotionStoreFactory;
    }
}
