/*
 * Adapts single getters on two parent components into dagger Providers: each nested class stores
 * one component and, on every get(), calls one of its getters and returns the value, checking six
 * of the seven for null. The constructor wires two providers to the core AppComponent and five to
 * the DelegatingAppComponent, and no getter runs until get() is called.
 */
package ru.dalvoza.di;

import dagger.internal.Preconditions;

public final class DiComponent {
    /**
     * All seven providers are created once in the constructor and shared for the life of the
     * component.
     */
    public final ApiProvider apiProvider;
    public final CoreRxProvider coreRxProvider;
    public final AuthProvider authProvider;
    public final EmployeeAuthProvider employeeAuthProvider;
    public final EmployeeProfileProvider employeeProvider;
    public final ProfileProvider profileProvider;
    /**
     * Initialized before the constructor body runs, so it refers to this instance even during
     * construction.
     */
    public final DiComponent self = this;
    public final SettingsProvider settingsProvider;

    /**
     * Calls getEmployeeAuth on the delegating component on each call; nothing is cached.
     */
    public static final class EmployeeAuthProvider implements dagger.internal.Provider {
        public final app.di.DelegatingAppComponent appComponent;

        public EmployeeAuthProvider(app.di.DelegatingAppComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource dataSource = this.appComponent.getEmployeeAuth();
            // Dagger's check throws NullPointerException if the component returned null, so
            // callers never receive null from this provider.
            Preconditions.checkNotNullFromComponent(dataSource);
            return dataSource;
        }
    }

    /**
     * Only references are stored here, so a null component is not detected until the first get()
     * on a provider built from it; creation order has no effect.
     */
    public DiComponent(core.AppComponent appComponent, app.di.DelegatingAppComponent dataComponent) {
        this.coreRxProvider = new CoreRxProvider(appComponent);
        this.settingsProvider = new SettingsProvider(dataComponent);
        this.profileProvider = new ProfileProvider(dataComponent);
        this.employeeProvider = new EmployeeProfileProvider(dataComponent);
        this.authProvider = new AuthProvider(dataComponent);
        this.employeeAuthProvider = new EmployeeAuthProvider(dataComponent);
        this.apiProvider = new ApiProvider(appComponent);
    }

    /**
     * Reads the SchedulerProvider from the core component, not the delegating one.
     */
    public static final class CoreRxProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public CoreRxProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.core.rx.SchedulerProvider schedulers = this.coreComponent.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }

    /**
     * Returns getAnalytics from the delegating component.
     */
    public static final class SettingsProvider implements dagger.internal.Provider {
        public final app.di.DelegatingAppComponent appComponent;

        public SettingsProvider(app.di.DelegatingAppComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            // Unlike its siblings, no null check runs here, so a null from getAnalytics reaches
            // the caller.
            return this.appComponent.getAnalytics();
        }
    }

    /**
     * Supplies the ProfileRepository2 from getProfileRepository.
     */
    public static final class ProfileProvider implements dagger.internal.Provider {
        public final app.di.DelegatingAppComponent appComponent;

        public ProfileProvider(app.di.DelegatingAppComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository2 repository = this.appComponent.getProfileRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    /**
     * A nested class distinct from the top-level data.profile.employee.EmployeeProfileProvider
     * factory; it returns the ProfileDataSource from getEmployeeProfile.
     */
    public static final class EmployeeProfileProvider implements dagger.internal.Provider {
        public final app.di.DelegatingAppComponent appComponent;

        public EmployeeProfileProvider(app.di.DelegatingAppComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.employee.ProfileDataSource dataSource = this.appComponent.getEmployeeProfile();
            Preconditions.checkNotNullFromComponent(dataSource);
            return dataSource;
        }
    }

    /**
     * Returns the AuthDataSource from getAuthRepository2.
     */
    public static final class AuthProvider implements dagger.internal.Provider {
        public final app.di.DelegatingAppComponent appComponent;

        public AuthProvider(app.di.DelegatingAppComponent component) {
            this.appComponent = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.AuthDataSource dataSource = this.appComponent.getAuthRepository2();
            Preconditions.checkNotNullFromComponent(dataSource);
            return dataSource;
        }
    }

    /**
     * Same logic as the ApiProvider nested in PresentationComponent and ReferralComponent2,
     * reading the same core getter.
     */
    public static final class ApiProvider implements dagger.internal.Provider {
        public final core.AppComponent coreComponent;

        public ApiProvider(core.AppComponent component) {
            this.coreComponent = component;
        }

        @Override
        public final Object get() {
            // Supplies the build's ApplicationInfo from the core component.
            appinfo.ApplicationInfo applicationInfo = this.coreComponent.getApplicationInfo();
            // A null ApplicationInfo stops here with a NullPointerException instead of reaching
            // consumers.
            Preconditions.checkNotNullFromComponent(applicationInfo);
            return applicationInfo;
        }
    }
}
