/*
 * Holds the four providers that DetailStoreFactoryProvider needs for each DetailStore: store
 * factory, shop lookup, location and user use case.
 */
package ru.dalvoza.detail.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.UserUseCase;
import ru.dalvoza.domain.auth.AuthUseCaseFactory;

import dagger.internal.Provider;

public final class DetailDomainDependencies {

    public final javax.inject.Provider<StoreFactory> pageProvider;

    public final javax.inject.Provider<ru.dalvoza.domain.shop.GetShopById> shopProvider;

    public final javax.inject.Provider<GetLocationImpl> locationProvider;

    public final javax.inject.Provider<UserUseCase> authProvider;

    /**
     * Raw providers go into typed fields unchecked, so a wrong element type only surfaces as a
     * ClassCastException once DetailStoreFactoryProvider passes the value on.
     */
    public DetailDomainDependencies(Provider pageProvider, Provider shopProvider, Provider locationProvider, AuthUseCaseFactory authProvider) {
        super();
        this.pageProvider = pageProvider;
        this.shopProvider = shopProvider;
        this.locationProvider = locationProvider;
        this.authProvider = authProvider;
    }
}
