/*
 * Wraps the provider that AddressFactoryProvider reads, and casts to SearchDeliveryAddresses, on
 * every create call.
 */
package ru.dalvoza.domain.address.choose.addressfactory;

public final class AddressFactoryDependencies {
    public final javax.inject.Provider addressProvider;

    public AddressFactoryDependencies(dagger.internal.Provider provider) {
        this.addressProvider = provider;
    }
}
