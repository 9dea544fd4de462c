/*
 * Groups ten nested providers, each wrapping one component and calling one getter per get(). Each
 * result passes through Dagger's null check, so a null from the component throws
 * NullPointerException. Three providers read from core.AppComponent, five from
 * app.di2.DomainComponent and two from app.di.AppComponent, so building the full set needs all
 * three components. The outer class only declares fields for provider instances and other
 * collaborators and creates none of them itself.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class CheckoutProviders {
    /**
     * None of these fields is final or initialized here, so each holds null until it is assigned
     * from outside; calling get() through an unassigned provider field fails with
     * NullPointerException.
     */
    public ApiProvider apiProvider;
    public scope.Provider<image.ImageLoaderProvider> imageLoaderProvider;
    public RxBusProvider rxBusProvider;
    public CommonProvider commonProvider;
    public common.OrderFactory orderFactory;
    public common.PaymentFactory paymentFactory;
    public common.DeliveryFactory deliveryFactory;
    public AuthProvider authProvider;
    public ru.dalvoza.data.auth.AuthRepository authRepository;
    public RxSchedulerProvider rxSchedulerProvider;
    public ProfileProvider profileProvider;
    public CatalogProvider catalogProvider;
    public CartProvider cartProvider;
    public CheckProvider checkProvider;
    public scope.ScopeRegistry scopeRegistry;

    /**
     * Returns ApplicationInfo from the core component, read fresh on each call.
     */
    public static final class ApiProvider implements scope.Provider {
        public final core.AppComponent component;

        public ApiProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            appinfo.ApplicationInfo applicationInfo = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }

    /**
     * Returns the core component's SchedulerProvider.
     */
    public static final class RxBusProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxBusProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulerProvider = component.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulerProvider);
            return schedulerProvider;
        }
    }

    /**
     * Reads getCommonDomain from the DomainComponent and rejects a null result.
     */
    public static final class CommonProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CommonProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource commonDomain = component.getCommonDomain();
            Preconditions.checkNotNullFromComponent(commonDomain);
            return commonDomain;
        }
    }

    /**
     * Reads getAuthDomain from the DomainComponent, whereas AppProviders' AuthProvider gets the
     * same type from app.di.AppComponent.
     */
    public static final class AuthProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public AuthProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.AuthDataSource authDataSource = component.getAuthDomain();
            Preconditions.checkNotNullFromComponent(authDataSource);
            return authDataSource;
        }
    }

    /**
     * Reads getEmployeeAuth from app.di.AppComponent; it is one of the two providers here that
     * need that component rather than the DomainComponent.
     */
    public static final class EmployeeAuthProvider implements scope.Provider {
        public final app.di.AppComponent component;

        public EmployeeAuthProvider(app.di.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource employeeAuthDataSource = component.getEmployeeAuth();
            Preconditions.checkNotNullFromComponent(employeeAuthDataSource);
            return employeeAuthDataSource;
        }
    }

    /**
     * Returns RxHolder, not SchedulerProvider, from the core component.
     */
    public static final class RxSchedulerProvider implements scope.Provider {
        public final core.AppComponent component;

        public RxSchedulerProvider(core.AppComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.RxHolder rxHolder = component.getRxHolder();
            Preconditions.checkNotNullFromComponent(rxHolder);
            return rxHolder;
        }
    }

    /**
     * Gets ProfileRepository2 through getProfileDomain; AppProviders reaches the same type through
     * getProfileRepository on another component.
     */
    public static final class ProfileProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public ProfileProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository2 profileRepository = component.getProfileDomain();
            Preconditions.checkNotNullFromComponent(profileRepository);
            return profileRepository;
        }
    }

    /**
     * Uses getCatalogDomainRepository of the DomainComponent, not the getCatalogRepository that
     * AppProviders calls.
     */
    public static final class CatalogProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CatalogProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.catalog.CatalogDataSource catalogDataSource = component.getCatalogDomainRepository();
            Preconditions.checkNotNullFromComponent(catalogDataSource);
            return catalogDataSource;
        }
    }

    /**
     * Uses getCartDomainRepository of the DomainComponent, not the getCartRepository that
     * AppProviders calls.
     */
    public static final class CartProvider implements scope.Provider {
        public final app.di2.DomainComponent component;

        public CartProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.cart.CartDataSource cartDataSource = component.getCartDomainRepository();
            Preconditions.checkNotNullFromComponent(cartDataSource);
            return cartDataSource;
        }
    }

    /**
     * Like EmployeeAuthProvider, this one depends on app.di.AppComponent rather than the
     * DomainComponent used by the other domain providers here.
     */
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
}
