/*
 * Builds a NewPaymentStore for one OrderSummary. create calls get once on each of the ten
 * providers in NewPaymentDependencies, in field order, and passes the results by position to the
 * NewPaymentStore constructor with the summary last. The local variables are named after the
 * supplied types rather than the fields, so they show which provider yields what.
 */
package ru.dalvoza.order.payment.new_payment.domain;

import appinfo.ApplicationInfo;

import app.analytics2.EventSink;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.order.OrderSummary;
import ru.dalvoza.domain.payment.AwaitPaymentSuccess;
import ru.dalvoza.domain.payment.CheckoutUseCase;
import ru.dalvoza.domain.payment.PaymentActionInvoker;
import ru.dalvoza.domain.payment.PaymentFlowUseCase2;
import ru.dalvoza.domain.payment.SupportedPaymentOptionsFilter;
import ru.dalvoza.presentation.referral.ReferralDeeplinkUseCase;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class NewPaymentStoreFactory implements NewPaymentStore.Factory {
    public final NewPaymentDependencies dependencies;

    public NewPaymentStoreFactory(final NewPaymentDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final NewPaymentStore create(final OrderSummary orderSummary) {
        javax.inject.Provider<StoreFactory> provider = this.dependencies.profileProvider;
        final StoreFactory storeFactory = provider.get();
        final PaymentActionInvoker paymentActionInvoker = this.dependencies.paymentMethodsProvider.get();
        final CheckoutUseCase checkoutUseCase = this.dependencies.paymentProvider.get();
        final SchedulerProvider schedulerProvider = this.dependencies.cartRxProvider.get();
        final AwaitPaymentSuccess awaitPaymentSuccess = this.dependencies.paymentSettingsProvider.get();
        final PaymentFlowUseCase2 paymentFlowUseCase = this.dependencies.cardsProvider.get();
        final EventSink eventSink = this.dependencies.bonusProvider.get();
        final ApplicationInfo applicationInfo = this.dependencies.deliveryProvider.get();
        final ReferralDeeplinkUseCase referralDeeplinkUseCase = this.dependencies.referralProvider.get();
        // validatorProvider is set only from a SupportedPaymentOptionsFilterFactory, so this
        // filter comes from that factory's get.
        final SupportedPaymentOptionsFilter supportedPaymentOptionsFilter = this.dependencies.validatorProvider.get();
        // Every local here has a distinct declared type, so passing two of them in swapped order
        // fails at compile time, unless the constructor happens to accept both types at those
        // positions.
        NewPaymentStore realStore = new NewPaymentStore(
            storeFactory, paymentActionInvoker, checkoutUseCase, schedulerProvider, awaitPaymentSuccess, paymentFlowUseCase, eventSink, applicationInfo, referralDeeplinkUseCase, supportedPaymentOptionsFilter, orderSummary
        );
        return realStore;
    }
}
