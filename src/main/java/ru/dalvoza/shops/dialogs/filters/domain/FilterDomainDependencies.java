package ru.dalvoza.shops.dialogs.filters.domain;

/**
 * The holders that FilterDomainFactory reads on each create: the store factory and the shops
 * source. Nothing is fetched at construction.
 */
public final class FilterDomainDependencies {

    public final javax.inject.Provider storeFactory;

    public final javax.inject.Provider shopsDataSource;

    public FilterDomainDependencies(javax.inject.Provider storeFactory, javax.inject.Provider shopsDataSource) {
        this.storeFactory = storeFactory;
        this.shopsDataSource = shopsDataSource;
    }
}
