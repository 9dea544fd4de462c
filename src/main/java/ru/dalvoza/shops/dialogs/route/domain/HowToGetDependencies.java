package ru.dalvoza.shops.dialogs.route.domain;

/**
 * The holders that HowToGetUseCaseFactory reads on each create: the store factory and the shops
 * source. Nothing is fetched at construction.
 */
public final class HowToGetDependencies {

    public final javax.inject.Provider storeFactory;

    public final javax.inject.Provider shopsDataSource;

    public HowToGetDependencies(javax.inject.Provider storeFactory, javax.inject.Provider shopsDataSource) {
        this.storeFactory = storeFactory;
        this.shopsDataSource = shopsDataSource;
    }
}
