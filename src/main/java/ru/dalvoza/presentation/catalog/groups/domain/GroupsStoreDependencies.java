/*
 * Holds the seven providers that GroupsStoreProvider calls to build a CatalogGroupsStoreFactory:
 * store factory, schedulers, auth subscription, application info, current employee, a catalog use
 * case and an auth use case.
 */
package ru.dalvoza.presentation.catalog.groups.domain;

import appinfo.ApplicationInfo;

import javax.inject.Provider;


import ru.dalvoza.core.rx.SchedulerProvider;

import ru.dalvoza.domain.auth.AuthUseCase;

import ru.dalvoza.domain.auth.SubscribeAuthUseCase;

import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee;

import ru.dalvoza.domain.catalog.CatalogUseCase;

import ru.dalvoza.domain.catalog.CatalogUseCaseFactory;

import app.component.SellerComponent;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class GroupsStoreDependencies {

    /**
     * Go by the field types rather than the names: context supplies the StoreFactory, and
     * userSession supplies the AuthUseCase.
     */
    public final Provider<StoreFactory> context;
    public final Provider<SchedulerProvider> rx;
    public final Provider<SubscribeAuthUseCase> userRepository;
    public final Provider<ApplicationInfo> analytics;
    public final Provider<GetCurrentEmployee> sellerRepository;
    /**
     * The wildcard lets CatalogUseCaseFactory be stored without naming CatalogUseCase's type
     * arguments, so consumers only get a CatalogUseCase<?, ?>.
     */
    public final Provider<? extends CatalogUseCase<?, ?>> productRepository;
    public final Provider<AuthUseCase> userSession;

    public GroupsStoreDependencies(
            Provider<StoreFactory> context,
            Provider<SchedulerProvider> rx,
            Provider<SubscribeAuthUseCase> userRepository,
            Provider<ApplicationInfo> analytics,
            Provider<GetCurrentEmployee> sellerRepository,
            CatalogUseCaseFactory productRepository,
            SellerComponent.AuthUseCaseProvider userSession
    ) {
        this.context = context;
        this.rx = rx;
        this.userRepository = userRepository;
        this.analytics = analytics;
        this.sellerRepository = sellerRepository;
        // CatalogUseCaseFactory and SellerComponent.AuthUseCaseProvider are assigned as they are,
        // so they must be Providers of the matching field types.
        this.productRepository = productRepository;
        this.userSession = userSession;
    }
}
