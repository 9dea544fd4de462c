package ru.dalvoza.detail.domain;

import a3.f_2;

import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.auth.UserUseCase;
import ru.dalvoza.domain.auth.AuthUseCaseFactory;

import u8.g_2;

/**
 * Providers for DetailStore. The auth provider arrives as the concrete AuthUseCaseFactory but is
 * held as a provider of UserUseCase.
 */
public final class DetailDomainDependencies {

    public final P8.a_2<f_2> pageProvider;

    public final P8.a_2<ru.dalvoza.domain.shop.GetShopById> shopProvider;

    public final P8.a_2<GetLocationImpl> locationProvider;

    public final P8.a_2<UserUseCase> authProvider;

    public DetailDomainDependencies(g_2 pageProvider, g_2 shopProvider, g_2 locationProvider, AuthUseCaseFactory authProvider) {
        super();
        this.pageProvider = pageProvider;
        this.shopProvider = shopProvider;
        this.locationProvider = locationProvider;
        this.authProvider = authProvider;
    }
}
