package app.di10;

import app.payment2.SPayDataContract;
import app.payment2.SdkAuthDataService;
import app.payment2.SessionState;

/**
 * Every get() call builds a new SessionState. Nothing is cached in this class.
 */
public final class SessionStateFactory implements u8.c_2 {
    public final P8.a_2<SPayStateHolder> stateHolderProvider;
    public final P8.a_2<ScreenStateHolder> secondStateHolderProvider;
    public final P8.a_2<ResultListener> resultListenerProvider;
    public final P8.a_2<SPayDataContract> dataContractProvider;
    public final P8.a_2<SdkAuthDataService> sdkAuthDataServiceProvider;


    /**
     * Three parameters take concrete provider types, so only those implementations can be wired
     * there.
     */
    public SessionStateFactory(SPayInteractorProvider stateHolderProvider, ScreenStateHolderProvider secondStateHolderProvider, P8.a_2<ResultListener> resultListenerProvider, u8.g_2 dataContractProvider, SdkAuthDataServiceProvider sdkAuthDataServiceProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.secondStateHolderProvider = secondStateHolderProvider;
        this.resultListenerProvider = resultListenerProvider;
        this.dataContractProvider = dataContractProvider;
        this.sdkAuthDataServiceProvider = sdkAuthDataServiceProvider;
    }

    @Override
    public final Object get() {
        SPayStateHolder sPayStateHolder = this.stateHolderProvider.get();
        ScreenStateHolder screenStateHolder = this.secondStateHolderProvider.get();
        ResultListener resultListener = this.resultListenerProvider.get();
        SPayDataContract sPayDataContract = this.dataContractProvider.get();
        SdkAuthDataService sdkAuthDataService = this.sdkAuthDataServiceProvider.get();
        // The argument order must match the SessionState constructor, which follows the field
        // declaration order.
        return new SessionState(sPayStateHolder, screenStateHolder, resultListener, sPayDataContract, sdkAuthDataService);
    }
}
