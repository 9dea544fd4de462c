/*
 * Assembles a request handler by reading one value from each of five providers and passing them,
 * in a fixed order, to HttpClientModule.createRequestHandler. Each get() call asks every provider
 * again, so whether results are shared depends on the module and the providers, not on this
 * factory.
 */
package app.di10;

import app.payment2.SPayDataContract;
import app.payment2.MetricUtil;

public final class AuthFlowFactory implements dagger.internal.Factory {
    /**
     * Does the actual construction through createRequestHandler; this factory only gathers its
     * arguments.
     */
    public final HttpClientModule module;

    public final DynatraceInitializerFactory dynatraceInitializerProvider;

    public final javax.inject.Provider<TraceIds> traceIdsProvider;

    public final javax.inject.Provider<SPayDataContract> sPayDataContractProvider;

    public final javax.inject.Provider<AuthTokenStore> authTokenStoreProvider;

    public final javax.inject.Provider<MetricUtil> metricUtilProvider;

    public AuthFlowFactory(HttpClientModule module, DynatraceInitializerFactory dynatraceInitializerProvider, javax.inject.Provider<TraceIds> traceIdsProvider, javax.inject.Provider<SPayDataContract> sPayDataContractProvider, javax.inject.Provider<AuthTokenStore> authTokenStoreProvider, javax.inject.Provider<MetricUtil> metricUtilProvider) {
        this.module = module;
        this.dynatraceInitializerProvider = dynatraceInitializerProvider;
        this.traceIdsProvider = traceIdsProvider;
        this.sPayDataContractProvider = sPayDataContractProvider;
        this.authTokenStoreProvider = authTokenStoreProvider;
        this.metricUtilProvider = metricUtilProvider;
    }

    @Override
    public final Object get() {
        // The cast requires the DynatraceInitializerFactory to yield a DynatraceInitializer. Any other type
        // throws ClassCastException at get() time, not at wiring time.
        DynatraceInitializer dynatraceInitializer = (DynatraceInitializer) dynatraceInitializerProvider.get();
        // The providers are read in argument order, so a provider that throws stops the build
        // before the module is called.
        TraceIds traceIds = traceIdsProvider.get();
        SPayDataContract sPayDataContract = sPayDataContractProvider.get();
        AuthTokenStore authTokenStore = authTokenStoreProvider.get();
        MetricUtil metricUtil = metricUtilProvider.get();
        // The argument order must match createRequestHandler's parameters: initializer, trace IDs,
        // data contract, token store, metrics.
        return module.createRequestHandler(dynatraceInitializer, traceIds, sPayDataContract, authTokenStore, metricUtil);
    }
}
