/*
 * Builds a ChangeAddressViewModelImpl for a cart. create asks ChangeAddressViewModelDependencies
 * for a ChangeAddressStore.Factory and a SchedulerProvider, then passes both with the cart and the
 * InstanceKeeper to the view model. The factory is handed over rather than a finished store, so no
 * ChangeAddressStore is created in this method, and both providers are queried again on every
 * call.
 */
package ru.dalvoza.order.payment.changeaddress.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.cart.Cart;
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore;

public final class ChangeAddressViewModelFactory implements ChangeAddressViewModelImpl.ChangeAddressViewModelFactory {
    public final ChangeAddressViewModelDependencies dependencies;

    public ChangeAddressViewModelFactory(final ChangeAddressViewModelDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChangeAddressViewModelImpl create(final Cart cart, final InstanceKeeper lifecycle) {
        javax.inject.Provider<ChangeAddressStore.Factory> provider = this.dependencies.storeProvider;
        final ChangeAddressStore.Factory storeFactory = provider.get();
        javax.inject.Provider<SchedulerProvider> provider2 = this.dependencies.cartRxProvider;
        final SchedulerProvider scheduler = provider2.get();
        return new ChangeAddressViewModelImpl(
            storeFactory, scheduler, cart, lifecycle
        );
    }
}
