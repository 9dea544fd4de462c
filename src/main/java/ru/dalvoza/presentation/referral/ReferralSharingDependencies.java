/*
 * Holds four providers that ReferralSharingStoreFactoryProvider reads each time it builds a
 * ReferralSharingStoreFactory: an MVIKotlin StoreFactory, the GenerateReferralLink and
 * GetShareApps use cases, and schedulers. Field names differ from the held types; for example,
 * resourceManager yields the StoreFactory, so match fields by type when wiring.
 */
package ru.dalvoza.presentation.referral;


import javax.inject.Provider;

import share.GenerateReferralLink;
import share.GetShareApps;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.core.rx.SchedulerProvider;

public final class ReferralSharingDependencies {
    public final Provider<StoreFactory> resourceManager;
    public final Provider<GenerateReferralLink> referralRepository;
    public final Provider<GetShareApps> linkBuilder;
    public final Provider<SchedulerProvider> schedulers;

    public ReferralSharingDependencies(
            Provider<StoreFactory> resourceManager,
            Provider<GenerateReferralLink> referralRepository,
            Provider<GetShareApps> linkBuilder,
            Provider<SchedulerProvider> schedulers) {
        this.resourceManager = resourceManager;
        this.referralRepository = referralRepository;
        this.linkBuilder = linkBuilder;
        this.schedulers = schedulers;
    }
}
