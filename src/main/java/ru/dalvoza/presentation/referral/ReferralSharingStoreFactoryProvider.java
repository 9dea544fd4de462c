/*
 * Implements ReferralSharingStoreFactory.StoreFactoryProvider. Each create call resolves the four
 * providers in ReferralSharingDependencies and builds a new ReferralSharingStoreFactory from them
 * and the given WebPageSource.
 */
package ru.dalvoza.presentation.referral;

import ru.dalvoza.WebPageSource;

public final class ReferralSharingStoreFactoryProvider implements ReferralSharingStoreFactory.StoreFactoryProvider {
    public final ReferralSharingDependencies dependencies;

    public ReferralSharingStoreFactoryProvider(ReferralSharingDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReferralSharingStoreFactory create(WebPageSource webPageSource) {
        // The StoreFactory comes from resourceManager and the share apps use case from
        // linkBuilder. The page source goes last.
        return new ReferralSharingStoreFactory(
                dependencies.resourceManager.get(),
                dependencies.referralRepository.get(),
                dependencies.linkBuilder.get(),
                dependencies.schedulers.get(),
                webPageSource
        );
    }
}
