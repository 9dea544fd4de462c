package app.di10;

import app.referral3.ReferralApi;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.network.NetworkClient2;
import ru.dalvoza.data.referral.EmployeeReferralRepository;
import ru.dalvoza.data.storage.KeyValueStorage;

/**
 * The providers are raw, so their types are checked only by the casts in get(): network client,
 * referral API, schedulers and key-value storage, in that order.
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
        // Every mode builds the employee referral repository; SPayCardFlowFactory builds the
        // SberPay card flow.
        return new EmployeeReferralRepository((NetworkClient2) this.firstProvider.get(), (ReferralApi) this.secondProvider.get(), (SchedulerProvider) this.thirdProvider.get(), (KeyValueStorage) this.fourthProvider.get());
    }
}
