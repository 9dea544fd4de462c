/*
 * Holds the two providers that DiscountDetailsViewModelFactory reads on each create. The
 * constructor takes a ScopeRegistry for the store factory and the app component's
 * SchedulersProvider for schedulers; both must be assignable to the typed Provider fields.
 */
package ru.dalvoza.order.payment.discount_details.presentation;

import app.di5.AppComponentImpl;

import scopes.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsStore;

public final class DiscountDetailsViewModelDependencies {
    public final javax.inject.Provider<DiscountDetailsStore.Factory> storeProvider;
    public final javax.inject.Provider<SchedulerProvider> cartRxProvider;

    public DiscountDetailsViewModelDependencies(final ScopeRegistry storeProvider, final AppComponentImpl.SchedulersProvider cartRxProvider) {
        this.storeProvider = storeProvider;
        this.cartRxProvider = cartRxProvider;
    }
}
