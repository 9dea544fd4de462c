package ru.dalvoza.details.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.Provider;

public final class TransactionDetailsDependencies {

    public final javax.inject.Provider<StoreFactory> pageProvider;

    public final javax.inject.Provider<transactions.TransactionRepository> cacheProvider;

    /**
     * Both providers are held unresolved. They are only read when a store is created.
     */
    public TransactionDetailsDependencies(Provider pageProvider, detailsdi.DetailsComponentImpl.ServiceProvider cacheProvider) {
        super();
        this.pageProvider = pageProvider;
        this.cacheProvider = cacheProvider;
    }
}
