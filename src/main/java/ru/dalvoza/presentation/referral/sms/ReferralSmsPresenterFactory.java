/*
 * Creates a ReferralSharingSmsViewModel through invoke, passing it the store factory held by
 * ReferralSmsStoreFactoryHolder along with the caller's InstanceKeeper and WebPageSource.
 */
package ru.dalvoza.presentation.referral.sms;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

import ru.dalvoza.WebPageSource;

public final class ReferralSmsPresenterFactory implements ReferralSharingSmsViewModel.Factory {
    public final ReferralSmsStoreFactoryHolder dependencies;

    public ReferralSmsPresenterFactory(
            ReferralSmsStoreFactoryHolder dependencies
    ) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReferralSharingSmsViewModel invoke(InstanceKeeper viewContext,
                                                     WebPageSource webPageSource) {
        // The store factory provider is read on each invoke, so nothing is cached between view
        // models.
        return new ReferralSharingSmsViewModel(dependencies.storeFactory.get(), viewContext, webPageSource);
    }
}
