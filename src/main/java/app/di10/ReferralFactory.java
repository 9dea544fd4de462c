package app.di10;

import app.payment2.CardFlow;
import app.payment2.SPayDataContract;
import app.referral3.ReferralApi;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.referral.EmployeeReferralRepository;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * The providers are raw, so their types are checked only by the casts in get(). Each branch needs
 * a different type from every provider.
 */
public final class ReferralFactory implements dagger.internal.Factory {
    public final int mode;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;


    public ReferralFactory(dagger.internal.Provider firstProvider, dagger.internal.Provider secondProvider, dagger.internal.Provider thirdProvider, javax.inject.Provider fourthProvider, int mode) {
        this.mode = mode;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
    }

    @Override
    public final Object get() {
        // mode selects which of the two objects this factory builds
        switch (this.mode) {
            case 0:
                // Mode 0 needs a reporter, a data contract, a card store and a result listener, in
                // that provider order.
                return new CardFlow((DynatraceActionReporter) this.firstProvider.get(), (SPayDataContract) this.secondProvider.get(), (CardStore) this.thirdProvider.get(), (ResultListener) this.fourthProvider.get());
            // Every mode other than 0 lands here.
            default:
                return new EmployeeReferralRepository((NetworkClient2) this.firstProvider.get(), (ReferralApi) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get(), (KeyValueStorage) this.fourthProvider.get());
        }
    }
}
