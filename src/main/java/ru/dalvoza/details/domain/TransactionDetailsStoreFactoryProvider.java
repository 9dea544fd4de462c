/*
 * Builds a TransactionDetailsStoreFactory for one transaction id and OrderItem, adding a
 * StoreFactory and TransactionRepository pulled fresh per call.
 */
package ru.dalvoza.details.domain;

import ru.dalvoza.domain.cart.OrderItem;

public final class TransactionDetailsStoreFactoryProvider implements TransactionDetailsStoreFactory.Factory {

    public final TransactionDetailsDependencies dependencies;

    public TransactionDetailsStoreFactoryProvider(TransactionDetailsDependencies dependencies) {
        super();
        this.dependencies = dependencies;
    }

    @Override
    public final TransactionDetailsStoreFactory create(String id, OrderItem stamp) {
        TransactionDetailsDependencies dependencies = this.dependencies;
        // Injected values come first, then id and stamp as received; each call yields a new
        // instance.
        return new TransactionDetailsStoreFactory(dependencies.pageProvider.get(), dependencies.cacheProvider.get(), id, stamp);
    }
}
