package ru.dalvoza.shops.dialogs.filters.domain;

import addressdata.AddressRepository;
import addresses.AddressItem;
import java.util.List;
import ru.dalvoza.address.autocomplete.domain.AddressDomainDependencies;
import ru.dalvoza.domain.shop.Shop;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class FilterDomainFactory implements CalteZaStoreFactory.Creator {
    public final AddressDomainDependencies dependencies;

    public FilterDomainFactory(AddressDomainDependencies addressDomainDependencies) {
        dependencies = addressDomainDependencies;
    }

    /**
     * addresses and recentAddresses share a type, so swapping them still compiles. The constructor
     * takes them in the same order as this method.
     */
    @Override
    public final CalteZaStoreFactory create(
            List<AddressItem> addresses,
            List<AddressItem> recentAddresses,
            List<Shop> shops) {
        AddressDomainDependencies dependencies = this.dependencies;
        // These casts are checked only at runtime, so a mismatched provider fails here.
        StoreFactory storeFactory = (StoreFactory) dependencies.storeFactory.get();
        AddressRepository addressRepository = (AddressRepository) dependencies.addressRepository.get();
        return new CalteZaStoreFactory(storeFactory, addressRepository, addresses, recentAddresses, shops);
    }
}
