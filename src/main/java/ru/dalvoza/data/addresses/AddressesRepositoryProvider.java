/*
 * Dagger factory that builds an AddressesRepository for kind 0 or a ShippingsRepository for any
 * other kind from four positional providers. The field names describe kind 0 only; the default
 * branch reads the same four providers in different roles, so each provider passed in must supply
 * the type its position needs for the chosen kind. A new repository is built on every get call.
 */
package ru.dalvoza.data.addresses;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingRegistriesApi;
import ru.dalvoza.data.task.courier.packages.acquiring.ShippingsRepository;

import dagger.internal.Provider;

public final class AddressesRepositoryProvider implements dagger.internal.Factory {
    public final int kind;
    /**
     * Kind 0: RxHolder; other kinds: SchedulerProvider.
     */
    public final javax.inject.Provider rxProvider;
    /**
     * Kind 0: NetworkClient2; other kinds: RxHolder.
     */
    public final javax.inject.Provider networkProvider;
    /**
     * Kind 0: AddressesApi; other kinds: NetworkClient2.
     */
    public final javax.inject.Provider thirdProvider;
    /**
     * Kind 0: SchedulerProvider; other kinds: ShippingRegistriesApi.
     */
    public final javax.inject.Provider fourthProvider;

    public AddressesRepositoryProvider(Provider rxProvider, Provider networkProvider, Provider thirdProvider, Provider fourthProvider, int kind) {
        this.kind = kind;
        this.rxProvider = rxProvider;
        this.networkProvider = networkProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        javax.inject.Provider fourthProvider = this.fourthProvider;
        javax.inject.Provider thirdProvider = this.thirdProvider;
        javax.inject.Provider networkProvider = this.networkProvider;
        javax.inject.Provider rxProvider = this.rxProvider;
        switch (kind) {
            case 0:
                {
                    RxHolder rxHolder = (RxHolder) rxProvider.get();
                    NetworkClient2 networkClient = (NetworkClient2) networkProvider.get();
                    AddressesApi addressesApi = (AddressesApi) thirdProvider.get();
                    SchedulerProvider schedulerProvider = (SchedulerProvider) fourthProvider.get();
                    return new AddressesRepository(rxHolder, networkClient, addressesApi, schedulerProvider);
                }
            default:
                {
                    // The values are cast to the shipping roles, so a provider wired for kind 0
                    // fails here with ClassCastException.
                    SchedulerProvider schedulerProvider = (SchedulerProvider) rxProvider.get();
                    RxHolder rxHolder = (RxHolder) networkProvider.get();
                    NetworkClient2 networkClient = (NetworkClient2) thirdProvider.get();
                    ShippingRegistriesApi shippingRegistriesApi = (ShippingRegistriesApi) fourthProvider.get();
                    return new ShippingsRepository(schedulerProvider, rxHolder, networkClient, shippingRegistriesApi);
                }
        }
    }
}
