package ru.dalvoza.data.network;

import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory;
import ru.dalvoza.domain.address.choose.addressfactory.UserRegionInitialAddressFactory;
import ru.dalvoza.domain.auth.UserUseCase;
import ru.dalvoza.geocoder.domain.ReverseGeocode;

/**
 * Builds the address-choose screen's initial-address factory (the user's region, reverse
 * geocoded). Kept apart so the common graph's RegionAddressFactory does not pull in the
 * address-choose classes.
 */
public final class UserRegionAddressFactory implements dagger.internal.Factory<AddressFactory> {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;

    public UserRegionAddressFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final AddressFactory get() {
        return new UserRegionInitialAddressFactory(
                (UserUseCase) firstProvider.get(),
                (ReverseGeocode) secondProvider.get());
    }
}
