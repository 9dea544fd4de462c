/*
 * Gathers six providers a catalog store may draw on: the store factory, catalog data source,
 * order-id auth use case, referral link factory, application info and auth use case.
 * CatalogStoreFactoryProvider keeps an instance of this class and reads from it each time it
 * creates a store factory.
 */
package ru.dalvoza.presentation.catalog.catalog.domain;

import app.di5.AppComponentImpl;

import appinfo.ApplicationInfo;

import javax.inject.Provider;

import ru.dalvoza.domain.auth.AuthUseCase;

import ru.dalvoza.domain.catalog.AuthWithOrderIdUseCase;

import ru.dalvoza.domain.catalog.CatalogDataSource;

import ru.dalvoza.presentation.referral.ReferralLinkFactory;

import ru.dalvoza.presentation.referral.ReferralLinkFactoryProvider;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Go by each field's generic type rather than its name: for example, network supplies the
 * StoreFactory and analytics the ApplicationInfo.
 */
public final class CatalogStoreDependencies {

    public final Provider<StoreFactory> network;
    public final Provider<CatalogDataSource> catalogRepository;
    public final Provider<AuthWithOrderIdUseCase> productRepository;
    public final Provider<ReferralLinkFactory> referralStore;
    public final Provider<ApplicationInfo> analytics;
    public final Provider<AuthUseCase> userRepository;

    public CatalogStoreDependencies(
            Provider<StoreFactory> network,
            Provider<CatalogDataSource> catalogRepository,
            Provider<AuthWithOrderIdUseCase> productRepository,
            ReferralLinkFactoryProvider referralStore,
            Provider<ApplicationInfo> analytics,
            AppComponentImpl.AuthUseCaseProvider userRepository
    ) {
        // ReferralLinkFactoryProvider and AppComponentImpl.AuthUseCaseProvider arrive as concrete
        // types but are stored as Provider fields, so they must be Providers of
        // ReferralLinkFactory and AuthUseCase for the assignments to compile.
        this.network = network;
        this.catalogRepository = catalogRepository;
        this.productRepository = productRepository;
        this.referralStore = referralStore;
        this.analytics = analytics;
        this.userRepository = userRepository;
    }
}
