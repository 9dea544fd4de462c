/*
 * Builds a DetailsInteractor from four providers (metrics, data contract, session store and result
 * listener), reading each once per get() call and passing the values in that order.
 */
package app.di10;

import app.payment2.DetailsInteractor;
import app.payment2.MetricUtil;
import app.payment2.SPayDataContract;

public final class DetailsFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<MetricUtil> metricUtilProvider;

    public final javax.inject.Provider<SPayDataContract> dataContractProvider;

    public final javax.inject.Provider<SessionStore> sessionStoreProvider;

    public final javax.inject.Provider<ResultListener> resultListenerProvider;

    /**
     * The first two arguments arrive as raw dagger providers and are stored as typed fields, so a
     * provider of the wrong type fails only when get() runs.
     */
    public DetailsFactory(dagger.internal.Provider metricUtilProvider, dagger.internal.Provider dataContractProvider, javax.inject.Provider<SessionStore> sessionStoreProvider, javax.inject.Provider<ResultListener> resultListenerProvider) {
        this.metricUtilProvider = metricUtilProvider;
        this.dataContractProvider = dataContractProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.resultListenerProvider = resultListenerProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor order; if one throws, the interactor is not built and
        // earlier values are dropped.
        MetricUtil metricUtil = metricUtilProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        ResultListener resultListener = resultListenerProvider.get();
        return new DetailsInteractor(metricUtil, sPayDataContract, sessionStore, resultListener);
    }
}
