/*
 * Holds the seven providers ReferralSmsStoreFactoryProvider resolves to build a
 * ReferralSharingSmsStoreFactory. They are an MVIKotlin StoreFactory, schedulers, the share text,
 * last phone number and referral info use cases, and the auth code request and confirmation steps.
 * Nothing is created here; each instance comes from get() when a store factory is built.
 */
package ru.dalvoza.presentation.referral.sms;


import javax.inject.Provider;

import app.share.GetLastPhoneNumberUseCase;
import app.share.ReferralInfoUseCase;
import app.share.ShareTextUseCase;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.ConfirmCustomerAuthCode;
import ru.dalvoza.domain.auth.RequestAuthCode;

public final class ReferralSmsDependencies {
    /**
     * The StoreFactory sits under authSession, and the auth code request and confirmation use
     * cases sit under userRepository and profileRepository. Reach each dependency through the
     * field whose type it holds, not by its name.
     */
    public final Provider<StoreFactory> authSession;
    public final Provider<SchedulerProvider> schedulers;
    public final Provider<ShareTextUseCase> smsRepository;
    public final Provider<GetLastPhoneNumberUseCase> codeValidator;
    public final Provider<ReferralInfoUseCase> phoneFormatter;
    public final Provider<RequestAuthCode> userRepository;
    public final Provider<ConfirmCustomerAuthCode> profileRepository;

    public ReferralSmsDependencies(
            Provider<StoreFactory> authSession,
            Provider<SchedulerProvider> schedulers,
            Provider<ShareTextUseCase> smsRepository,
            Provider<GetLastPhoneNumberUseCase> codeValidator,
            Provider<ReferralInfoUseCase> phoneFormatter,
            Provider<RequestAuthCode> userRepository,
            Provider<ConfirmCustomerAuthCode> profileRepository) {
        this.authSession = authSession;
        this.schedulers = schedulers;
        this.smsRepository = smsRepository;
        this.codeValidator = codeValidator;
        this.phoneFormatter = phoneFormatter;
        this.userRepository = userRepository;
        this.profileRepository = profileRepository;
    }
}
