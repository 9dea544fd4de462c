package ru.dalvoza.order.payment.changeaddress.presentation;

import di.Provider2;
import di.ScopeRegistry;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore;

public final class ChangeAddressViewModelDependencies {
    public final inject.Provider<ChangeAddressStore.Factory> storeProvider;
    public final inject.Provider<SchedulerProvider> cartRxProvider;

    /**
     * storeProvider comes from a ScopeRegistry and cartRxProvider from a Provider2;
     * ChangeAddressViewModelFactory reads both on every create call.
     */
    public ChangeAddressViewModelDependencies(final ScopeRegistry storeProvider, final Provider2 cartRxProvider) {
        this.storeProvider = storeProvider;
        this.cartRxProvider = cartRxProvider;
    }
}
