package ru.dalvoza.presentation.referral.sms;

import binding.ScopeRegistry;

import inject.Provider;

public final class ReferralSmsStoreFactoryHolder {

    public final Provider<ReferralSharingSmsStoreFactory.Factory>
            storeFactory;

    /**
     * The registry passed in must implement Provider of ReferralSharingSmsStoreFactory.Factory.
     */
    public ReferralSmsStoreFactoryHolder(ScopeRegistry storeFactory) {
        this.storeFactory = storeFactory;
    }
}
