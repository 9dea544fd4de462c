/*
 * Creates a ChangeAddressStore for a Cart. create casts four component members to typed providers,
 * calls get on each, casts each result to the parameter type the inner store factory expects, and
 * wraps the inner factory in a ChangeAddressStoreHolder. Only the cart changes from one call to
 * the next.
 */
package ru.dalvoza.order.payment.changeaddress.domain;

import di.DaggerChangeAddressComponent;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.cart.Cart;
import ru.dalvoza.domain.cart.GetCartDeliveryDetailsUseCase;
import ru.dalvoza.domain.order.GetMyDeliveryAddresses;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class ChangeAddressStoreFactory implements ChangeAddressStore.Factory {
    // Holds the providers: a = scheduler, b = delivery addresses, c = cart delivery details, d = store factory
    public final DaggerChangeAddressComponent dependencies;

    public ChangeAddressStoreFactory(final DaggerChangeAddressComponent dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ChangeAddressStore create(final Cart cart) {
        // The cast to a generic Provider is erased at runtime, so a provider of the wrong element
        // type fails only at the explicit cast of its result.
        javax.inject.Provider<SchedulerProvider> provider = (javax.inject.Provider<SchedulerProvider>) dependencies.a;
        final Object cartRxScheduler = provider.get();
        // The inner class has the same simple name as this class, which is why it is written fully
        // qualified here.
        return new ChangeAddressStoreHolder(new ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory(
            (SchedulerProvider) cartRxScheduler, (GetMyDeliveryAddresses) ((javax.inject.Provider<GetMyDeliveryAddresses>) dependencies.b).get(), (GetCartDeliveryDetailsUseCase) ((javax.inject.Provider<GetCartDeliveryDetailsUseCase>) dependencies.c).get(), (StoreFactory) ((javax.inject.Provider<StoreFactory>) dependencies.d).get(), cart
        ));
    }
}
