package app.di10;

import app.payment2.DetailsInteractor;
import app.payment2.MetricUtil;
import app.payment2.SPayDataContract;

/**
 * Every get() call reads each provider once and builds a new DetailsInteractor. No instance is
 * reused by this class.
 */
public final class DetailsFactory implements u8.c_2 {
    public final P8.a_2<MetricUtil> metricUtilProvider;

    public final P8.a_2<SPayDataContract> dataContractProvider;

    public final P8.a_2<SessionStore> sessionStoreProvider;

    public final P8.a_2<ResultListener> resultListenerProvider;

    public DetailsFactory(u8.g_2 metricUtilProvider, u8.g_2 dataContractProvider, P8.a_2<SessionStore> sessionStoreProvider, P8.a_2<ResultListener> resultListenerProvider) {
        this.metricUtilProvider = metricUtilProvider;
        this.dataContractProvider = dataContractProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.resultListenerProvider = resultListenerProvider;
    }

    @Override
    public final Object get() {
        MetricUtil metricUtil = metricUtilProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        ResultListener resultListener = resultListenerProvider.get();
        // The argument order must match the DetailsInteractor constructor.
        return new DetailsInteractor(metricUtil, sPayDataContract, sessionStore, resultListener);
    }
}
