package ru.dalvoza.order.payment.changeaddress.presentation;

import disposables.DisposableStore;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.cart.Cart;
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore;

public final class ChangeAddressViewModelFactory implements ChangeAddressViewModel.Factory {
    public final ChangeAddressViewModelDependencies dependencies;

    public ChangeAddressViewModelFactory(final ChangeAddressViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Queries the store factory before the scheduler. The view model receives the factory rather
     * than a built store, and the argument order becomes factory, scheduler, cart, lifecycle.
     */
    @Override
    public final ChangeAddressViewModel create(final Cart cart, final DisposableStore lifecycle) {
        inject.Provider<ChangeAddressStore.Factory> provider = this.dependencies.storeProvider;
        final ChangeAddressStore.Factory storeFactory = provider.get();
        inject.Provider<SchedulerProvider> provider2 = this.dependencies.cartRxProvider;
        final SchedulerProvider scheduler = provider2.get();
        return new ChangeAddressViewModel(
            storeFactory, scheduler, cart, lifecycle
        );
    }
}
