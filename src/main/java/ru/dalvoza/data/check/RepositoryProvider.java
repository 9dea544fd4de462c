package ru.dalvoza.data.check;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.shop.ShopApi;
import ru.dalvoza.data.shop.ShopStore;
import ru.dalvoza.data.shop.ShopsRepository;

/**
 * Builds one of two repositories from the same four providers. A switchingId of 0 gives
 * CheckRepository, and any other value gives ShopsRepository.
 */
public final class RepositoryProvider implements inject.Factory {

    public final int switchingId;
    /**
     * These are raw types because the value each provider yields depends on switchingId, and only
     * the casts in get() fix it.
     */
    public final provision.Provider networkProvider;
    public final provision.Provider sessionProvider;
    public final provision.Provider catalogProvider;
    public final provision.Provider barcodeProvider;

    public RepositoryProvider(inject.Provider2 networkProvider, inject.Provider2 sessionProvider, inject.Provider2 catalogProvider, inject.Provider2 barcodeProvider, int switchingId) {
        this.switchingId = switchingId;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.catalogProvider = catalogProvider;
        this.barcodeProvider = barcodeProvider;
    }

    @Override
    public final Object get() {
        int i = switchingId;
        provision.Provider barcodeProvider = this.barcodeProvider;
        provision.Provider catalogProvider = this.catalogProvider;
        provision.Provider sessionProvider = this.sessionProvider;
        provision.Provider networkProvider = this.networkProvider;
        // switchingId selects which repository this factory builds
        switch (i) {
            // If the providers were wired for the other branch, these casts throw
            // ClassCastException when get() runs, not when the factory is constructed.
            case 0: {
                return new CheckRepository(
                        (NetworkClient2) networkProvider.get(),
                        (ShopGroup) sessionProvider.get(),
                        (CatalogProductCollection) catalogProvider.get(),
                        (BarcodeProductCollection) barcodeProvider.get()
                );
            }
            default: {
                return new ShopsRepository(
                        (RxHolder) networkProvider.get(),
                        (NetworkClient2) sessionProvider.get(),
                        (ShopApi) catalogProvider.get(),
                        (ShopStore) barcodeProvider.get()
                );
            }
        }
    }
}
