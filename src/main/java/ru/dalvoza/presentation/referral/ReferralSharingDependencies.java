package ru.dalvoza.presentation.referral;


import javax.inject.Provider;

import share.LinkBuilder;
import share.LinkBuilderProvider;
import share.ReferralRepository;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.di.CatalogComponent;

/**
 * Providers for building ReferralSharingStoreFactory. ReferralSharingStoreFactoryProvider passes
 * them in this field order.
 */
public final class ReferralSharingDependencies {
    public final Provider<StoreFactory> resourceManager;
    public final Provider<ReferralRepository> referralRepository;
    public final Provider<LinkBuilder> linkBuilder;
    public final Provider<SchedulerProvider> schedulers;

    /**
     * The two leading Provider2 arguments share a type and can be swapped without a compile error.
     */
    public ReferralSharingDependencies(
            Provider<StoreFactory> resourceManager,
            Provider<ReferralRepository> referralRepository,
            LinkBuilderProvider linkBuilder,
            CatalogComponent.RxBusProvider schedulers) {
        this.resourceManager = resourceManager;
        this.referralRepository = referralRepository;
        this.linkBuilder = linkBuilder;
        this.schedulers = schedulers;
    }
}
