package ru.dalvoza.data.network;

import core.HttpClient;



// Shared provider; id selects which object is built.
public final class RegionAddressFactory implements dagger.internal.Factory {
    public final int id;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public RegionAddressFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Id 0 builds AddressSource; UserRegionAddressFactory builds UserRegionInitialAddressFactory,
     * so the two providers must match id 0.
     */
    @Override
    public final Object get() {
        int id = this.id;
        javax.inject.Provider firstProvider = this.firstProvider;
        switch (id) {
            case 0:
                // Here the first provider must yield an HttpClient and the second the NetworkSettings, or
                // the casts fail at runtime.
                return new AddressSource(
                        (HttpClient) firstProvider.get(),
                        (NetworkSettings) secondProvider.get());
            default:
                // The address-choose factory (id 1) is built by UserRegionAddressFactory, so the
                // common graph does not depend on the address-choose classes.
                throw new IllegalArgumentException("RegionAddressFactory: unknown id " + id);
        }
    }
}
