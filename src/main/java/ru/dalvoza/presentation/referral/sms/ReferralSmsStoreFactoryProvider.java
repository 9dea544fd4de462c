/*
 * Implements ReferralSharingSmsStoreFactory.Factory. Each create call resolves all seven providers
 * in ReferralSmsDependencies and builds a new ReferralSharingSmsStoreFactory from them and the
 * given WebPageSource.
 */
package ru.dalvoza.presentation.referral.sms;

import ru.dalvoza.WebPageSource;

public final class ReferralSmsStoreFactoryProvider implements ReferralSharingSmsStoreFactory.Factory {

    public final ReferralSmsDependencies dependencies;

    public ReferralSmsStoreFactoryProvider(ReferralSmsDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final ReferralSharingSmsStoreFactory create(WebPageSource webPageSource) {
        // The StoreFactory comes from authSession and is passed first, and the web page source
        // goes last. Every provider is read again on each call.
        return new ReferralSharingSmsStoreFactory(
                dependencies.authSession.get(),
                dependencies.schedulers.get(),
                dependencies.smsRepository.get(),
                dependencies.codeValidator.get(),
                dependencies.phoneFormatter.get(),
                dependencies.userRepository.get(),
                dependencies.profileRepository.get(),
                webPageSource
        );
    }
}
