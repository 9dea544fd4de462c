/*
 * Dagger factory that assembles an EmployeeAuthRepository from ten injected providers. The
 * constructor only records the providers, and all the work happens in get(). get() pulls one value
 * from each provider in a fixed order and passes them, in that same order, to the repository
 * constructor. Each get() call builds a new repository, so whether collaborators are shared
 * between repositories depends on what the providers themselves return.
 */
package ru.dalvoza.data.auth.employee;

import appinfo.ApplicationInfo;
import settings.CompanyDataSource;
import employeecomponent.EmployeeComponentImpl;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.data.auth.AuthApi;
import ru.dalvoza.data.auth.AuthEvents;
import ru.dalvoza.data.auth.RegionHolder;
import ru.dalvoza.data.di.common.ComponentData;
import ru.dalvoza.data.network.NetworkClient2;

public final class EmployeeAuthRepositoryFactory implements dagger.internal.Factory {
    /**
     * The providers are public final, set once in the constructor and read here only by get();
     * their order matches the repository's parameter order, which lets get() pass them
     * positionally.
     */
    public final javax.inject.Provider<ApplicationInfo> appInfoStore;
    public final javax.inject.Provider<AuthEvents> authProvider;
    public final javax.inject.Provider<RegionHolder> regionHolder;
    public final javax.inject.Provider<CompanyDataSource> companyProvider;
    public final javax.inject.Provider<NetworkClient2> apiService;
    public final javax.inject.Provider<AuthApi> authSessionProvider;
    public final javax.inject.Provider<EmployeeAuthApi> employeeProvider;
    public final javax.inject.Provider<ComponentData> forbiddenSubscriber;
    public final javax.inject.Provider<SchedulerProvider> schedulers;
    public final javax.inject.Provider<RxHolder> rxProvider;

    /**
     * forbiddenSubscriber yields the common graph's 403-message hub (ComponentData).
     * Stores the ten sources as given and calls none of them. A null argument is kept here and
     * fails only when get() dereferences it.
     */
    public EmployeeAuthRepositoryFactory(EmployeeComponentImpl.ApplicationInfoProvider appInfoStore, EmployeeComponentImpl.AuthEventsProvider authProvider, EmployeeComponentImpl.RegionHolderProvider regionHolder, EmployeeComponentImpl.CompanyDataSourceProvider companyProvider, EmployeeComponentImpl.NetworkClientProvider apiService, EmployeeComponentImpl.AuthApiProvider authSessionProvider, EmployeeComponentImpl.EmployeeAuthApiProvider employeeProvider, dagger.internal.Provider forbiddenSubscriber, EmployeeComponentImpl.SchedulersProvider schedulers, EmployeeComponentImpl.RxHolderProvider rxProvider) {
        this.appInfoStore = appInfoStore;
        this.authProvider = authProvider;
        this.regionHolder = regionHolder;
        this.companyProvider = companyProvider;
        this.apiService = apiService;
        this.authSessionProvider = authSessionProvider;
        this.employeeProvider = employeeProvider;
        this.forbiddenSubscriber = forbiddenSubscriber;
        this.schedulers = schedulers;
        this.rxProvider = rxProvider;
    }

    @Override
    public final Object get() {
        // Each provider is asked exactly once per call, top to bottom; if any get() throws, the
        // exception propagates, later providers are not asked, and no repository is built.
        ApplicationInfo appInfoStore = this.appInfoStore.get();
        AuthEvents authProvider = this.authProvider.get();
        RegionHolder regionHolder = this.regionHolder.get();
        CompanyDataSource companyProvider = this.companyProvider.get();
        NetworkClient2 apiService = this.apiService.get();
        AuthApi authSessionProvider = this.authSessionProvider.get();
        EmployeeAuthApi employeeProvider = this.employeeProvider.get();
        ComponentData forbiddenSubscriber = this.forbiddenSubscriber.get();
        SchedulerProvider schedulers = this.schedulers.get();
        RxHolder rxProvider = this.rxProvider.get();
        // Returns a new EmployeeAuthRepository on each call, typed as Object because the raw
        // Factory interface's get() returns Object, so callers receive it uncast.
        return new EmployeeAuthRepository(appInfoStore, authProvider, regionHolder, companyProvider, apiService, authSessionProvider, employeeProvider, forbiddenSubscriber, schedulers, rxProvider);
    }
}
