/*
 * Builds a PaymentModel from four providers, reading each anew on every get() call. Three of them
 * are raw javax providers, so their types are checked only by the casts in get().
 */
package app.di10;

import app.payment2.PaymentModel;
import app.payment2.SPayDataContract;

public final class PaymentFactory implements dagger.internal.Factory {
    public final javax.inject.Provider dataContractProvider;
    /**
     * Must yield a DynatraceActionReporter; its result is cast to that type in get().
     */
    public final RepositoryProvider repositoryProvider;
    public final javax.inject.Provider resultListenerProvider;
    public final javax.inject.Provider sessionStoreProvider;


    public PaymentFactory(RepositoryProvider repositoryProvider, dagger.internal.Provider dataContractProvider, javax.inject.Provider resultListenerProvider, javax.inject.Provider sessionStoreProvider) {
        this.repositoryProvider = repositoryProvider;
        this.dataContractProvider = dataContractProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public final Object get() {
        // A provider yielding the wrong type throws ClassCastException here, before PaymentModel
        // is built.
        DynatraceActionReporter reporter = (DynatraceActionReporter) this.repositoryProvider.get();
        SPayDataContract dataContract = (SPayDataContract) this.dataContractProvider.get();
        ResultListener resultListener = (ResultListener) this.resultListenerProvider.get();
        SessionStore sessionStore = (SessionStore) this.sessionStoreProvider.get();
        // The reporter is fetched first but passed last, matching PaymentModel's parameter order.
        return new PaymentModel(dataContract, resultListener, sessionStore, reporter);
    }
}
