/*
 * Holds the StoreFactory and TransactionRepository providers that
 * TransactionDetailsStoreFactoryProvider reads each time it builds a store factory.
 */
package ru.dalvoza.details.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class TransactionDetailsDependencies {

    public final javax.inject.Provider<StoreFactory> pageProvider;

    public final javax.inject.Provider<transactions.TransactionRepository> cacheProvider;

    /**
     * Providers are stored as given; nothing is resolved until create runs.
     */
    public TransactionDetailsDependencies(javax.inject.Provider<StoreFactory> pageProvider, javax.inject.Provider<transactions.TransactionRepository> cacheProvider) {
        super();
        this.pageProvider = pageProvider;
        this.cacheProvider = cacheProvider;
    }
}
