/*
 * Holds the two providers ReferralSharingPresenterFactory needs, a ReferralSharingResourceManager
 * and a ReferralSharingStoreFactory.StoreFactoryProvider. Both are read through get() on each
 * create call.
 */
package ru.dalvoza.presentation.referral;

import javax.inject.Provider;

public final class ReferralSharingDependencies2 {
    public final Provider<ReferralSharingResourceManager> resourceManager;
    public final Provider<ReferralSharingStoreFactory.StoreFactoryProvider> storeFactory;

    public ReferralSharingDependencies2(
            Provider<ReferralSharingResourceManager> resourceManager,
            Provider<ReferralSharingStoreFactory.StoreFactoryProvider> storeFactory) {
        this.resourceManager = resourceManager;
        this.storeFactory = storeFactory;
    }
}
