/*
 * Builds a ValueFullInitialAddressFactory for a given Address, pairing it with a
 * SearchDeliveryAddresses taken from the held dependencies.
 */
package ru.dalvoza.domain.address.choose.addressfactory;

import ru.dalvoza.domain.order.Address;
import ru.dalvoza.domain.order.SearchDeliveryAddresses;

public final class AddressFactoryProvider implements ValueFullInitialAddressFactory.Factory {
    public final AddressFactoryDependencies dependencies;

    public AddressFactoryProvider(AddressFactoryDependencies addressFactoryDependencies) {
        this.dependencies = addressFactoryDependencies;
    }

    @Override
    public final ValueFullInitialAddressFactory create(Address address) {
        // The raw provider is read and cast on each call, so a wrong binding shows up only when
        // create runs.
        return new ValueFullInitialAddressFactory(address, (SearchDeliveryAddresses) this.dependencies.addressProvider.get());
    }
}
