package app.di10;

import app.payment2.CardFlow;
import app.payment2.SPayDataContract;

/**
 * The SberPay card flow binding: builds a new
 * CardFlow on every get() from a reporter, a data contract, a card store and a result listener, in
 * that provider order.
 */
public final class SPayCardFlowFactory implements dagger.internal.Factory {
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;

    public SPayCardFlowFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, javax.inject.Provider fourthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        return new CardFlow((DynatraceActionReporter) this.firstProvider.get(), (SPayDataContract) this.secondProvider.get(), (CardStore) this.thirdProvider.get(), (ResultListener) this.fourthProvider.get());
    }
}
