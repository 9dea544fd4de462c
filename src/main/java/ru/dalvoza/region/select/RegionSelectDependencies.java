/*
 * Bundles ten providers for region selection: schedulers, auth-related use cases, location issue
 * handling, an analytics event sink, the region repository and the employee shop region. The
 * constructor only stores them, and nothing is fetched until a consumer calls get.
 */
package ru.dalvoza.region.select;

import app.analytics2.EventSink;

import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.auth.AuthDataHolder;
import ru.dalvoza.domain.auth.FindUserRegion;
import ru.dalvoza.domain.auth.SaveRegionUseCase;
import ru.dalvoza.domain.auth.SetEmployeeRegionOverridenUseCase;
import ru.dalvoza.domain.auth.UserUseCase;
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegion;
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegionFactory;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;

public final class RegionSelectDependencies {
    /**
     * Field names do not follow the held types, so go by each type parameter. For example,
     * authTokenProvider supplies FindUserRegion, authSessionProvider supplies SaveRegionUseCase
     * and ratesProvider supplies the EventSink.
     */
    public final javax.inject.Provider<AuthDataHolder> authProvider;
    public final javax.inject.Provider<SetEmployeeRegionOverridenUseCase> authRepositoryProvider;
    public final javax.inject.Provider<SaveRegionUseCase> authSessionProvider;
    public final javax.inject.Provider<FindUserRegion> authTokenProvider;
    public final javax.inject.Provider<UserUseCase> authUserProvider;
    public final javax.inject.Provider<ResolveLocationIssuesOnUi> locationProvider;
    public final javax.inject.Provider<EventSink> ratesProvider;
    public final javax.inject.Provider<RegionSelectRepository> regionProvider;
    public final javax.inject.Provider<SchedulerProvider> rxProvider;
    public final javax.inject.Provider<GetEmployeeShopRegion> sellerProvider;

    /**
     * Raw dagger providers go into typed fields by unchecked conversion, so their element types
     * are not checked here. Parameter order differs from field order: rx, auth, authToken,
     * authUser, authSession, authRepository, rates, location, region, seller.
     */
    public RegionSelectDependencies(dagger.internal.Provider rx, dagger.internal.Provider auth, dagger.internal.Provider authToken, dagger.internal.Provider authUser, dagger.internal.Provider authSession, dagger.internal.Provider authRepository, dagger.internal.Provider rates, dagger.internal.Provider location, dagger.internal.Provider region, GetEmployeeShopRegionFactory getEmployeeShopRegionFactory) {
        this.rxProvider = rx;
        this.authProvider = auth;
        this.authTokenProvider = authToken;
        this.authUserProvider = authUser;
        this.authSessionProvider = authSession;
        this.authRepositoryProvider = authRepository;
        this.ratesProvider = rates;
        this.locationProvider = location;
        this.regionProvider = region;
        // The GetEmployeeShopRegionFactory itself is stored as the GetEmployeeShopRegion provider.
        this.sellerProvider = getEmployeeShopRegionFactory;
    }
}
