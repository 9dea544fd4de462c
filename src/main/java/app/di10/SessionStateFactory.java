/*
 * Builds a SessionState from five providers (two state holders, a result listener, the data
 * contract and an auth-data service), reading all of them on each get() call and passing them in
 * that order.
 */
package app.di10;

import app.payment2.SPayDataContract;
import app.payment2.SdkAuthDataService;
import app.payment2.SessionState;

public final class SessionStateFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SPayStateHolder> stateHolderProvider;
    public final javax.inject.Provider<ScreenStateHolder> secondStateHolderProvider;
    public final javax.inject.Provider<ResultListener> resultListenerProvider;
    public final javax.inject.Provider<SPayDataContract> dataContractProvider;
    public final javax.inject.Provider<SdkAuthDataService> sdkAuthDataServiceProvider;


    /**
     * Three parameters are concrete provider classes and one is a raw dagger provider. All five
     * are stored as typed javax providers, so a type mismatch from the raw one surfaces only
     * inside get().
     */
    public SessionStateFactory(SPayInteractorProvider stateHolderProvider, ScreenStateHolderProvider secondStateHolderProvider, javax.inject.Provider<ResultListener> resultListenerProvider, dagger.internal.Provider dataContractProvider, SdkAuthDataServiceProvider sdkAuthDataServiceProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.secondStateHolderProvider = secondStateHolderProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.dataContractProvider = dataContractProvider;
        this.sdkAuthDataServiceProvider = sdkAuthDataServiceProvider;
    }

    @Override
    public final Object get() {
        // If any provider throws, construction stops here and no SessionState is created.
        SPayStateHolder sPayStateHolder = this.stateHolderProvider.get();
        ScreenStateHolder screenStateHolder = this.secondStateHolderProvider.get();
        ResultListener resultListener = this.resultListenerProvider.get();
        SPayDataContract sPayDataContract = this.dataContractProvider.get();
        SdkAuthDataService sdkAuthDataService = this.sdkAuthDataServiceProvider.get();
        // Each call returns a new SessionState, so callers that reuse this factory never share an
        // instance through it.
        return new SessionState(sPayStateHolder, screenStateHolder, resultListener, sPayDataContract, sdkAuthDataService);
    }
}
