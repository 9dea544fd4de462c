/*
 * One Dagger factory serving two bindings: switchingId decides whether get() builds a
 * CheckRepository or a ShopsRepository. The same four provider slots feed both branches, but each
 * branch casts their outputs to different types, so the field names only describe the check
 * branch. Callers must pass providers whose outputs match the branch that switchingId selects.
 */
package ru.dalvoza.data.check;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.network.NetworkClient2;
import network.api.ShopApi;
import ru.dalvoza.data.shop.ShopsSource;
import ru.dalvoza.data.shop.ShopsRepository;

public final class RepositoryProvider implements dagger.internal.Factory {

    /**
     * 0 selects CheckRepository; every other value, including negatives, falls to the
     * ShopsRepository branch.
     */
    public final int switchingId;
    public final javax.inject.Provider networkProvider;
    public final javax.inject.Provider sessionProvider;
    public final javax.inject.Provider catalogProvider;
    public final javax.inject.Provider barcodeProvider;

    public RepositoryProvider(javax.inject.Provider networkProvider, javax.inject.Provider sessionProvider, javax.inject.Provider catalogProvider, javax.inject.Provider barcodeProvider, int switchingId) {
        this.switchingId = switchingId;
        this.networkProvider = networkProvider;
        this.sessionProvider = sessionProvider;
        this.catalogProvider = catalogProvider;
        this.barcodeProvider = barcodeProvider;
    }

    @Override
    public final Object get() {
        int i = switchingId;
        javax.inject.Provider barcodeProvider = this.barcodeProvider;
        javax.inject.Provider catalogProvider = this.catalogProvider;
        javax.inject.Provider sessionProvider = this.sessionProvider;
        javax.inject.Provider networkProvider = this.networkProvider;
        // switchingId selects which repository this factory builds
        switch (i) {
            case 0: {
                return new CheckRepository(
                        (NetworkClient2) networkProvider.get(),
                        (CheckApi) sessionProvider.get(),
                        (CatalogProductCollection) catalogProvider.get(),
                        (BarcodeProductCollection) barcodeProvider.get()
                );
            }
            // In this branch the slots are read as RxHolder, NetworkClient2, ShopApi and
            // ShopsSource in that order; a provider of another type fails with ClassCastException
            // here, not at construction.
            default: {
                return new ShopsRepository(
                        (RxHolder) networkProvider.get(),
                        (NetworkClient2) sessionProvider.get(),
                        (ShopApi) catalogProvider.get(),
                        (ShopsSource) barcodeProvider.get()
                );
            }
        }
    }
}
