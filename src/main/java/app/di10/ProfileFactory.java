package app.di10;

import app.payment2.ProfileModel;
import app.payment2.SPayDataContract;

/**
 * Every get() call builds a new ProfileModel.
 */
public final class ProfileFactory implements u8.c_2 {
    public final P8.a_2<SPayStateHolder> stateHolderProvider;

    public final P8.a_2<SPayDataContract> dataContractProvider;

    public final P8.a_2<PaymentBundle> thirdProvider;

    public final P8.a_2<ScreenStateHolder> secondStateHolderProvider;

    public final P8.a_2<SessionStore> sessionStoreProvider;

    /**
     * The parameter order differs from the field declaration order. Three parameters take concrete
     * provider types, so only those implementations can be wired.
     */
    public ProfileFactory(SPayInteractorProvider stateHolderProvider, ScreenStateHolderProvider secondStateHolderProvider, BundleFactory thirdProvider, u8.g_2 dataContractProvider, P8.a_2<SessionStore> sessionStoreProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.secondStateHolderProvider = secondStateHolderProvider;
        this.thirdProvider = thirdProvider;
        this.dataContractProvider = dataContractProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public final Object get() {
        SPayStateHolder sPayStateHolder = stateHolderProvider.get();
        ScreenStateHolder secondStateHolder = secondStateHolderProvider.get();
        PaymentBundle paymentBundle = thirdProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        // ProfileModel receives the dependencies in this exact order.
        return new ProfileModel(sPayStateHolder, secondStateHolder, paymentBundle, sPayDataContract, sessionStore);
    }
}
