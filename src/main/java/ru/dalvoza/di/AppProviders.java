/*
 * Collects thirteen component-backed providers that a dependency graph can pull from, split over
 * two component types: four read from core.AppComponent and nine from app.di.AppComponent. The
 * constructor builds each provider once and keeps it in a final field. None of them caches a
 * value, so every get() goes back to its component getter. Eleven pass the result through Dagger's
 * null check before returning it, while ServiceProvider and NavigationProvider return it
 * unchecked.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class AppProviders {
    /**
     * Refers back to this instance. Field initializers run before the constructor body, so it is
     * already set while the constructor runs.
     */
    public final AppProviders self = this;
    /**
     * Only the core component is stored; domainComponent is handed to the providers that need it
     * and not kept by this class.
     */
    public final core.AppComponent appComponent;
    public final RxBusProvider rxBusProviderFactory;
    public final CatalogProvider catalogProviderFactory;
    public final CartProvider cartProviderFactory;
    public final ServiceProvider serviceProviderFactory;
    public final CheckoutProvider checkoutProviderFactory;
    public final AuthProvider authProviderFactory;
    public final ProfileProvider profileProviderFactory;
    public final RxSchedulerProvider rxSchedulerProviderFactory;
    public final ApiProvider apiProviderFactory;
    public final EmployeeProfileProvider employeeProfileProviderFactory;
    public final CheckProvider checkProviderFactory;
    public final NavigationProvider navigationProviderFactory;
    public final SettingsProvider settingsProviderFactory;

    /**
     * Both components should be non-null. The providers only store the reference here and
     * dereference it in get(), so a null component surfaces as a NullPointerException on first
     * use, not at construction.
     */
    public AppProviders(core.AppComponent appComponent, app.di.AppComponent domainComponent) {
        this.appComponent = appComponent;
        // The order of these assignments does not matter, because no provider takes another
        // provider as an argument.
        rxBusProviderFactory = new RxBusProvider(appComponent);
        catalogProviderFactory = new CatalogProvider(domainComponent);
        cartProviderFactory = new CartProvider(domainComponent);
        serviceProviderFactory = new ServiceProvider(domainComponent);
        checkoutProviderFactory = new CheckoutProvider(domainComponent);
        authProviderFactory = new AuthProvider(domainComponent);
        profileProviderFactory = new ProfileProvider(domainComponent);
        rxSchedulerProviderFactory = new RxSchedulerProvider(appComponent);
        apiProviderFactory = new ApiProvider(appComponent);
        employeeProfileProviderFactory = new EmployeeProfileProvider(domainComponent);
        checkProviderFactory = new CheckProvider(domainComponent);
        navigationProviderFactory = new NavigationProvider(domainComponent);
        settingsProviderFactory = new SettingsProvider(appComponent);
    }

    /**
     * get() returns the core component's SchedulerProvider, typed as Object because the raw
     * scope.Provider interface is implemented.
     */
    public static final class RxBusProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxBusProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulerProvider = component.getSchedulerProvider();
            // Dagger's check throws a NullPointerException if the component getter returned null,
            // so callers of get() never receive null from this provider.
            Preconditions.checkNotNullFromComponent(schedulerProvider);
            return schedulerProvider;
        }
    }

    public static final class CatalogProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public CatalogProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.catalog.CatalogDataSource catalogDataSource = component.getCatalogRepository();
            Preconditions.checkNotNullFromComponent(catalogDataSource);
            return catalogDataSource;
        }
    }

    /**
     * Unlike the other providers in this class, this one is declared with a type argument, so
     * get() returns CartDataSource directly and callers need no cast.
     */
    public static final class CartProvider implements scope.Provider<ru.dalvoza.domain.cart.CartDataSource> {
        public final app.di.AppComponent component;

        public CartProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final ru.dalvoza.domain.cart.CartDataSource get() {
            ru.dalvoza.domain.cart.CartDataSource cartDataSource = component.getCartRepository();
            Preconditions.checkNotNullFromComponent(cartDataSource);
            return cartDataSource;
        }
    }

    public static final class ServiceProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public ServiceProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Returned with no null check, so a null from getPermissions() reaches the caller
            // unchanged.
            return component.getPermissions();
        }
    }

    public static final class CheckoutProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public CheckoutProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Reads the component's getFeatureDomain and hands it out as a PromotionDataSource.
            app.promotion.PromotionDataSource promotionDataSource = component.getFeatureDomain();
            Preconditions.checkNotNullFromComponent(promotionDataSource);
            return promotionDataSource;
        }
    }

    public static final class AuthProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public AuthProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.AuthDataSource authDataSource = component.getAuthDomain();
            Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    public static final class ProfileProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public ProfileProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Comes from getProfileRepository; CheckoutProviders reaches the same type through
            // getProfileDomain on a different component.
            ru.dalvoza.domain.profile.ProfileRepository2 profileRepository = component.getProfileRepository();
            Preconditions.checkNotNullFromComponent(profileRepository);
            return profileRepository;
        }
    }

    public static final class RxSchedulerProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxSchedulerProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Serves the core component's RxHolder; the SchedulerProvider is served by
            // RxBusProvider instead.
            ru.dalvoza.core.rx.RxHolder rxHolder = component.getRxHolder();
            Preconditions.checkNotNullFromComponent(rxHolder);
            return rxHolder;
        }
    }

    public static final class ApiProvider implements scope.Provider {
        public final core.AppComponent component;

        public ApiProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // ApplicationInfo is read from the core component again on each call, not kept here.
            appinfo.ApplicationInfo applicationInfo = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    public static final class EmployeeProfileProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public EmployeeProfileProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Returns the employee ProfileDataSource from getEmployeeProfile on
            // app.di.AppComponent.
            ru.dalvoza.domain.profile.employee.ProfileDataSource profileDataSource = component.getEmployeeProfile();
            Preconditions.checkNotNullFromComponent(profileDataSource);
            return profileDataSource;
        }
    }

    public static final class CheckProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public CheckProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.check.CheckDataSource checkDataSource = component.getCheckRepository();
            Preconditions.checkNotNullFromComponent(checkDataSource);
            return checkDataSource;
        }
    }

    public static final class NavigationProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public NavigationProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Like ServiceProvider, this return is unchecked, so a null from getAnalytics() is
            // passed on to the caller.
            return component.getAnalytics();
        }
    }

    public static final class SettingsProvider implements scope.Provider {
        public final core.AppComponent component;

        public SettingsProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Serves the core component's HttpClient; the check throws if the getter yields null.
            core.HttpClient httpClient = component.getHttpClient();
            Preconditions.checkNotNullFromComponent(httpClient);
            return httpClient;
        }
    }
}
