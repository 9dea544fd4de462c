package app.di10;

import app.payment2.PaymentModel;
import app.payment2.SPayDataContract;

/**
 * Every get() call builds a new PaymentModel. The raw providers are type-checked only by the
 * casts.
 */
public final class PaymentFactory implements u8.c_2 {
    public final P8.a_2 dataContractProvider;
    public final RepositoryProvider repositoryProvider;
    public final P8.a_2 resultListenerProvider;
    public final P8.a_2 sessionStoreProvider;


    public PaymentFactory(RepositoryProvider repositoryProvider, u8.g_2 dataContractProvider, P8.a_2 resultListenerProvider, P8.a_2 sessionStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataContractProvider = dataContractProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public final Object get() {
        DynatraceActionReporter reporter = (DynatraceActionReporter) this.repositoryProvider.get();
        SPayDataContract dataContract = (SPayDataContract) this.dataContractProvider.get();
        ResultListener resultListener = (ResultListener) this.resultListenerProvider.get();
        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        // The argument order differs from the order the providers are read in and must match
        // PaymentModel.
        return new PaymentModel(dataContract, resultListener, sessionStore, reporter);
    }
}
