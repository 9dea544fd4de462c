/*
 * Builds either a SheetModel or an AlternateSheetModel on each get() call, chosen by the mode
 * fixed at construction. Both branches read the same four raw providers and pass the values to
 * their constructor in the same order.
 */
package app.di10;

import app.payment2.AlternateSheetModel;
import app.payment2.SPayDataContract;
import app.payment2.SheetModel;

public final class SheetFactory implements dagger.internal.Factory {
    /**
     * 0 picks SheetModel; every other value, negatives included, picks AlternateSheetModel.
     */
    public final int mode;
    public final javax.inject.Provider dataContractProvider;
    public final RepositoryProvider repositoryProvider;
    public final javax.inject.Provider firstOtherProvider;
    public final javax.inject.Provider secondOtherProvider;


    public SheetFactory(RepositoryProvider repositoryProvider, dagger.internal.Provider dataContractProvider, javax.inject.Provider firstOtherProvider, javax.inject.Provider secondOtherProvider, int mode) {
        this.mode = mode;
        this.repositoryProvider = repositoryProvider;
        this.dataContractProvider = dataContractProvider;
        this.firstOtherProvider = firstOtherProvider;
        this.secondOtherProvider = secondOtherProvider;
    }

    @Override
    public final Object get() {
        // mode selects which sheet model this factory builds; the two other providers swap roles
        switch (this.mode) {
            case 0: {
                DynatraceActionReporter reporter = (DynatraceActionReporter) this.repositoryProvider.get();
                SPayDataContract dataContract = (SPayDataContract) this.dataContractProvider.get();
                // In mode 0 the first other provider must yield a ResultListener and the second a
                // SessionStore; a wrong pairing throws ClassCastException here.
                ResultListener resultListener = (ResultListener) this.firstOtherProvider.get();
                SessionStore sessionStore = (SessionStore) this.secondOtherProvider.get();
                return new SheetModel(dataContract, resultListener, sessionStore, reporter);
            }
            default: {
                DynatraceActionReporter reporter = (DynatraceActionReporter) this.repositoryProvider.get();
                SPayDataContract dataContract = (SPayDataContract) this.dataContractProvider.get();
                // Here the first other provider must yield the SessionStore. Both constructors
                // still receive the listener before the store.
                SessionStore sessionStore = (SessionStore) this.firstOtherProvider.get();
                ResultListener resultListener = (ResultListener) this.secondOtherProvider.get();
                return new AlternateSheetModel(dataContract, resultListener, sessionStore, reporter);
            }
        }
    }
}
