package ru.dalvoza.order.payment.changeaddress.presentation;

import javax.inject.Provider;
import scopes.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore;

public final class ChangeAddressViewModelDependencies {
    public final javax.inject.Provider<ChangeAddressStore.Factory> storeProvider;
    public final javax.inject.Provider<SchedulerProvider> cartRxProvider;

    /**
     * storeProvider comes from a ScopeRegistry and cartRxProvider from a Provider;
     * ChangeAddressViewModelFactory reads both on every create call.
     */
    public ChangeAddressViewModelDependencies(final ScopeRegistry storeProvider, final Provider cartRxProvider) {
        this.storeProvider = storeProvider;
        this.cartRxProvider = cartRxProvider;
    }
}
