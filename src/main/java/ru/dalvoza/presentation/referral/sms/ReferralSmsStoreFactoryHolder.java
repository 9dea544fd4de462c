/*
 * Wraps one provider of ReferralSharingSmsStoreFactory.Factory, which ReferralSmsPresenterFactory
 * reads on every invoke.
 */
package ru.dalvoza.presentation.referral.sms;


import javax.inject.Provider;

public final class ReferralSmsStoreFactoryHolder {

    public final Provider<ReferralSharingSmsStoreFactory.Factory>
            storeFactory;

    public ReferralSmsStoreFactoryHolder(Provider<ReferralSharingSmsStoreFactory.Factory> storeFactory) {
        this.storeFactory = storeFactory;
    }
}
