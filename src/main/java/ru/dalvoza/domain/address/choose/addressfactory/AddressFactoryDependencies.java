package ru.dalvoza.domain.address.choose.addressfactory;

/**
 * Wraps the provider whose value AddressFactoryProvider casts to SearchDeliveryAddresses.
 */
public final class AddressFactoryDependencies {
    public final P8.a_2 addressProvider;

    public AddressFactoryDependencies(u8.g_2 provider) {
        this.addressProvider = provider;
    }
}
