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

/**
 * Each field's type parameter, not its name, tells what it supplies: authTokenProvider gives
 * FindUserRegion, authSessionProvider SaveRegionUseCase, authRepositoryProvider
 * SetEmployeeRegionOverridenUseCase, ratesProvider EventSink.
 */
public final class RegionSelectDependencies {
    public final P8.a_2<AuthDataHolder> authProvider;
    public final P8.a_2<SetEmployeeRegionOverridenUseCase> authRepositoryProvider;
    public final P8.a_2<SaveRegionUseCase> authSessionProvider;
    public final P8.a_2<FindUserRegion> authTokenProvider;
    public final P8.a_2<UserUseCase> authUserProvider;
    public final P8.a_2<ResolveLocationIssuesOnUi> locationProvider;
    public final P8.a_2<EventSink> ratesProvider;
    public final P8.a_2<RegionSelectRepository> regionProvider;
    public final P8.a_2<SchedulerProvider> rxProvider;
    public final P8.a_2<GetEmployeeShopRegion> sellerProvider;

    /**
     * Parameters are assigned by name, not position, and the GetEmployeeShopRegionFactory is
     * stored directly as the GetEmployeeShopRegion provider.
     */
    public RegionSelectDependencies(u8.g_2 rx, u8.g_2 auth, u8.g_2 authToken, u8.g_2 authUser, u8.g_2 authSession, u8.g_2 authRepository, u8.g_2 rates, u8.g_2 location, u8.g_2 region, GetEmployeeShopRegionFactory getEmployeeShopRegionFactory) {
        this.rxProvider = rx;
        this.authProvider = auth;
        this.authTokenProvider = authToken;
        this.authUserProvider = authUser;
        this.authSessionProvider = authSession;
        this.authRepositoryProvider = authRepository;
        this.ratesProvider = rates;
        this.locationProvider = location;
        this.regionProvider = region;
        this.sellerProvider = getEmployeeShopRegionFactory;
    }
}
