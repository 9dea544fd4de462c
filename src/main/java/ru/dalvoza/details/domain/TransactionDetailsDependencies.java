package ru.dalvoza.details.domain;

import a3.f_2;

import u8.g_2;

public final class TransactionDetailsDependencies {

    public final P8.a_2<f_2> pageProvider;

    public final P8.a_2<transactions.TransactionRepository> cacheProvider;

    /**
     * Both providers are held unresolved. They are only read when a store is created.
     */
    public TransactionDetailsDependencies(g_2 pageProvider, detailsdi.DetailsComponentImpl.ServiceProvider cacheProvider) {
        super();
        this.pageProvider = pageProvider;
        this.cacheProvider = cacheProvider;
    }
}
