/*
 * Builds a ProfileModel from five providers, reading each once per get() call and passing the
 * values to its constructor in the order they are read.
 */
package app.di10;

import app.payment2.ProfileModel;
import app.payment2.SPayDataContract;

public final class ProfileFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<SPayStateHolder> stateHolderProvider;

    public final javax.inject.Provider<SPayDataContract> dataContractProvider;

    public final javax.inject.Provider<PaymentBundle> thirdProvider;

    public final javax.inject.Provider<ScreenStateHolder> secondStateHolderProvider;

    public final javax.inject.Provider<SessionStore> sessionStoreProvider;

    /**
     * The parameter order differs from the field order: the screen-state holder and the bundle
     * factory come second and third. The raw dagger provider is stored unchecked as a typed
     * Provider, so a wrong type fails only inside get().
     */
    public ProfileFactory(SPayInteractorProvider stateHolderProvider, ScreenStateHolderProvider secondStateHolderProvider, BundleFactory thirdProvider, dagger.internal.Provider dataContractProvider, javax.inject.Provider<SessionStore> sessionStoreProvider) {
        this.stateHolderProvider = stateHolderProvider;
        this.secondStateHolderProvider = secondStateHolderProvider;
        this.thirdProvider = thirdProvider;
        this.dataContractProvider = dataContractProvider;
        this.sessionStoreProvider = sessionStoreProvider;
    }

    @Override
    public final Object get() {
        // If any provider throws, the build stops before ProfileModel is created and the values
        // already read are dropped.
        SPayStateHolder sPayStateHolder = stateHolderProvider.get();
        ScreenStateHolder secondStateHolder = secondStateHolderProvider.get();
        PaymentBundle paymentBundle = thirdProvider.get();
        SPayDataContract sPayDataContract = dataContractProvider.get();
        SessionStore sessionStore = sessionStoreProvider.get();
        return new ProfileModel(sPayStateHolder, secondStateHolder, paymentBundle, sPayDataContract, sessionStore);
    }
}
