/*
 * Creates a ReferralSharingViewModel for a given InstanceKeeper and WebPageSource, using the
 * resource manager and store factory provider held in ReferralSharingDependencies2.
 */
package ru.dalvoza.presentation.referral;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.WebPageSource;

public final class ReferralSharingPresenterFactory implements ReferralSharingViewModel.ReferralSharingViewModelFactory {

    public final ReferralSharingDependencies2 dependencies;

    public ReferralSharingPresenterFactory(ReferralSharingDependencies2 dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReferralSharingViewModel create(InstanceKeeper viewContext, WebPageSource webPageSource) {
        // Both providers are resolved on every call, and the caller's keeper and page source are
        // passed on unchanged after them.
        return new ReferralSharingViewModel(
                dependencies.resourceManager.get(),
                dependencies.storeFactory.get(),
                viewContext,
                webPageSource
        );
    }
}
