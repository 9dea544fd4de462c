package ru.dalvoza.order.payment.new_payment.domain;

import javax.inject.Provider;
import appinfo.ApplicationInfo;


import app.analytics2.EventSink;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.payment.AwaitPaymentSuccess;
import ru.dalvoza.domain.payment.CheckoutUseCase;
import ru.dalvoza.domain.payment.PaymentActionInvoker;
import ru.dalvoza.domain.payment.PaymentFlowUseCase2;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilterFactory;
import ru.dalvoza.presentation.referral.ReferralDeeplinkUseCase;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

/**
 * Holds the ten providers NewPaymentStoreFactory reads on every create. Field names do not follow
 * the provided types: bonusProvider supplies EventSink and deliveryProvider supplies
 * ApplicationInfo, so wire by type.
 */
public final class NewPaymentDependencies {
    public final javax.inject.Provider<StoreFactory> profileProvider;
    public final javax.inject.Provider<PaymentActionInvoker> paymentMethodsProvider;
    public final javax.inject.Provider<CheckoutUseCase> paymentProvider;
    public final javax.inject.Provider<SchedulerProvider> cartRxProvider;
    public final javax.inject.Provider<AwaitPaymentSuccess> paymentSettingsProvider;
    public final javax.inject.Provider<PaymentFlowUseCase2> cardsProvider;
    public final javax.inject.Provider<EventSink> bonusProvider;
    public final javax.inject.Provider<ApplicationInfo> deliveryProvider;
    public final javax.inject.Provider<ReferralDeeplinkUseCase> referralProvider;
    public final javax.inject.Provider<SupportedPaymentOptionsFilter> validatorProvider;

    /**
     * Nine arguments share the type Provider, so swapping two of them still compiles. The
     * caller's order alone decides which provider lands in which field.
     */
    public NewPaymentDependencies(final Provider profileProvider, final Provider paymentMethodsProvider, final Provider paymentProvider, final Provider cartRxProvider, final Provider paymentSettingsProvider, final Provider cardsProvider, final Provider bonusProvider, final Provider deliveryProvider, final Provider referralProvider, final SupportedPaymentOptionsFilterFactory validatorProvider) {
        this.profileProvider = profileProvider;
        this.paymentMethodsProvider = paymentMethodsProvider;
        this.paymentProvider = paymentProvider;
        this.cartRxProvider = cartRxProvider;
        this.paymentSettingsProvider = paymentSettingsProvider;
        this.cardsProvider = cardsProvider;
        this.bonusProvider = bonusProvider;
        this.deliveryProvider = deliveryProvider;
        this.referralProvider = referralProvider;
        this.validatorProvider = validatorProvider;
    }
}
