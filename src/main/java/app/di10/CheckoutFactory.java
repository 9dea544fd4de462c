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

/**
 * Every get() call resolves all thirteen dependencies and builds a new CheckoutModel.
 */
public final class CheckoutFactory implements u8.c_2 {
    public final P8.a_2<SessionStore> sessionStoreProvider;
    public final P8.a_2<SPayDataContract> dataContractProvider;
    public final P8.a_2<ResultListener> resultListenerProvider;
    public final P8.a_2<MetricUtil> metricUtilProvider;
    public final P8.a_2<PaymentRepository> paymentRepositoryProvider;
    public final P8.a_2<AuthHandler> authHandlerProvider;
    public final P8.a_2<SessionState> sessionStateProvider;
    public final P8.a_2<WalletModel> walletModelProvider;
    public final P8.a_2<PaymentHandler> paymentProvider;
    public final P8.a_2<StateModel> stateProvider;
    public final P8.a_2<SignInUseCase> authUseCaseProvider;
    public final P8.a_2<ContextHolder> contextHolderProvider;
    public final P8.a_2<PaymentOptions> paymentOptionsProvider;

    /**
     * Eight parameters take concrete factory types, so only those classes can be wired there. The
     * last two are both HolderFactory, so the compiler cannot tell them apart, and swapping them
     * is not caught at compile time.
     */
    public CheckoutFactory(P8.a_2<SessionStore> sessionStoreProvider, u8.g_2 dataContractProvider, P8.a_2<ResultListener> resultListenerProvider, u8.g_2 metricUtilProvider, PaymentRepositoryFactory paymentRepositoryProvider, u8.g_2 authHandlerProvider, SessionStateFactory sessionStateProvider, WalletModelFactory walletModelProvider, PaymentHandlerFactory paymentProvider, StateModelFactory stateProvider, SignInUseCaseFactory authUseCaseProvider, HolderFactory contextHolderProvider, HolderFactory paymentOptionsProvider) {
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
        // Providers are read in this fixed order before construction. If any of them throws, no
        // CheckoutModel is created.
        SessionStore sessionStore = sessionStoreProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        ResultListener resultListener = resultListenerProvider.get();
        MetricUtil metricUtil = metricUtilProvider.get();
        PaymentRepository paymentRepository = paymentRepositoryProvider.get();
        AuthHandler authHandler = authHandlerProvider.get();
        SessionState sessionState = sessionStateProvider.get();
        WalletModel walletModel = walletModelProvider.get();
        PaymentHandler paymentHandler = paymentProvider.get();
        StateModel stateViewModel = stateProvider.get();
        SignInUseCase signInUseCase = authUseCaseProvider.get();
        ContextHolder contextHolder = contextHolderProvider.get();
        PaymentOptions paymentOptions = paymentOptionsProvider.get();
        // The argument order must match CheckoutModel's constructor, which follows the field
        // declaration order.
        return new CheckoutModel(sessionStore, sPayDataContract, resultListener, metricUtil, paymentRepository, authHandler, sessionState, walletModel, paymentHandler, stateViewModel, signInUseCase, contextHolder, paymentOptions);
    }
}
