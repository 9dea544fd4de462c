/*
 * Builds a CheckoutModel by asking thirteen providers for one value each and passing them to its
 * constructor in the same order. The constructor accepts several concrete factories, such as
 * PaymentRepositoryFactory, SessionStateFactory and WalletModelFactory, as well as raw dagger
 * providers, and stores every one as a typed javax.inject.Provider field. A fresh set of values is
 * requested on every get() call, and nothing is cached here.
 */
package app.di10;

import app.payment2.SPayDataContract;
import app.payment2.AuthHandler;
import app.payment2.CheckoutModel;
import app.payment2.MetricUtil;
import app.payment2.PaymentHandler;
import app.payment2.PaymentOptions;
import app.payment2.PaymentRepository;
import app.payment2.SessionState;
import app.payment2.WalletModel;

public final class CheckoutFactory implements injection.Factory {
    public final javax.inject.Provider<SessionStore> sessionStoreProvider;
    public final javax.inject.Provider<SPayDataContract> dataContractProvider;
    public final javax.inject.Provider<ResultListener> resultListenerProvider;
    public final javax.inject.Provider<MetricUtil> metricUtilProvider;
    public final javax.inject.Provider<PaymentRepository> paymentRepositoryProvider;
    public final javax.inject.Provider<AuthHandler> authHandlerProvider;
    public final javax.inject.Provider<SessionState> sessionStateProvider;
    public final javax.inject.Provider<WalletModel> walletModelProvider;
    public final javax.inject.Provider<PaymentHandler> paymentProvider;
    public final javax.inject.Provider<StateModel> stateProvider;
    public final javax.inject.Provider<SignInUseCase> authUseCaseProvider;
    public final javax.inject.Provider<ContextHolder> contextHolderProvider;
    public final javax.inject.Provider<PaymentOptions> paymentOptionsProvider;

    /**
     * Both contextHolderProvider and paymentOptionsProvider are declared as HolderFactory and are
     * told apart only by position, so swapping the last two arguments still compiles. The raw
     * dagger providers are stored unchecked, so a wrong type shows up only as a ClassCastException
     * inside get().
     */
    public CheckoutFactory(javax.inject.Provider<SessionStore> sessionStoreProvider, dagger.internal.Provider dataContractProvider, javax.inject.Provider<ResultListener> resultListenerProvider, dagger.internal.Provider metricUtilProvider, PaymentRepositoryFactory paymentRepositoryProvider, dagger.internal.Provider authHandlerProvider, SessionStateFactory sessionStateProvider, WalletModelFactory walletModelProvider, PaymentHandlerFactory paymentProvider, StateModelFactory stateProvider, SignInUseCaseFactory authUseCaseProvider, HolderFactory contextHolderProvider, HolderFactory paymentOptionsProvider) {
        this.sessionStoreProvider = sessionStoreProvider;
        this.dataContractProvider = dataContractProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.metricUtilProvider = metricUtilProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.authHandlerProvider = authHandlerProvider;
        this.sessionStateProvider = sessionStateProvider;
        this.walletModelProvider = walletModelProvider;
        this.paymentProvider = paymentProvider;
        this.stateProvider = stateProvider;
        this.authUseCaseProvider = authUseCaseProvider;
        this.contextHolderProvider = contextHolderProvider;
        this.paymentOptionsProvider = paymentOptionsProvider;
    }

    @Override
    public final Object get() {
        // Each provider is called in field order before construction; if any provider throws, the
        // build stops and no CheckoutModel is created.
        SessionStore sessionStore = sessionStoreProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        ResultListener resultListener = resultListenerProvider.get();
        MetricUtil metricUtil = metricUtilProvider.get();
        PaymentRepository paymentRepository = paymentRepositoryProvider.get();
        AuthHandler authHandler = authHandlerProvider.get();
        // Because the constructor takes the SessionStateFactory and WalletModelFactory shown in
        // this package, and both build new objects on each call, every CheckoutModel gets its own
        // SessionState and WalletModel.
        SessionState sessionState = sessionStateProvider.get();
        WalletModel walletModel = walletModelProvider.get();
        PaymentHandler paymentHandler = paymentProvider.get();
        StateModel stateViewModel = stateProvider.get();
        SignInUseCase signInUseCase = authUseCaseProvider.get();
        ContextHolder contextHolder = contextHolderProvider.get();
        PaymentOptions paymentOptions = paymentOptionsProvider.get();
        // The argument order mirrors the field order and must match CheckoutModel's constructor.
        return new CheckoutModel(sessionStore, sPayDataContract, resultListener, metricUtil, paymentRepository, authHandler, sessionState, walletModel, paymentHandler, stateViewModel, signInUseCase, contextHolder, paymentOptions);
    }
}
