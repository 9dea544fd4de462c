/*
 * Supplies dependencies for the support-case screen. Each nested provider wraps an AppComponent or
 * CoreComponent and, on every get call, asks that component for one dependency and passes it
 * through Dagger's Preconditions.checkNotNullFromComponent, which throws a NullPointerException
 * instead of returning null. The providers hold nothing but their component, so what get returns
 * each time depends on that component. getSupportCaseFactory reads only stateHolder.
 */
package app.di.support;

import dagger.internal.Preconditions;

import core.CoreComponent;
import app.di.AppComponent;
import appinfo.ApplicationInfo;
import app.profile.ProfileDetailsFactory;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.design.supportcase.presentation.SupportCaseViewModelImpl;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.IsCustomerAuthorized;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.auth.employee.EmployeeAuthWrapperFactory;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource;
import ru.dalvoza.domain.registration.employee.GetEmployeeDeviceRegistrationFactory;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ComponentImpl implements SupportComponent {
    /**
     * Gets ProfileRepository2 from AppComponent.getProfileRepository; a null result throws instead
     * of being returned to the caller.
     */
    public static final class ProfileProvider implements Provider<ProfileRepository2> {
        public final AppComponent component;

        public ProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProfileRepository2 get() {
            // Fetched anew on each get; whether the same instance comes back each time is up to
            // AppComponent.
            ProfileRepository2 repository = component.getProfileRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }

    }

    /**
     * Gets CommonDataSource from AppComponent.getCommonRepository, with the same null check as
     * above.
     */
    public static final class CommonProvider implements Provider<CommonDataSource> {
        public final AppComponent component;

        public CommonProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CommonDataSource get() {
            CommonDataSource source = component.getCommonRepository();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets AuthDataSource from getAuthRepository2 on AppComponent; a null result throws.
     */
    public static final class AuthProvider implements Provider<AuthDataSource> {
        public final AppComponent component;

        public AuthProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AuthDataSource get() {
            AuthDataSource source = component.getAuthRepository2();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets RxHolder from CoreComponent.getRxHolder; this provider and the two after it are backed
     * by CoreComponent rather than AppComponent.
     */
    public static final class RxCoreProvider implements Provider<RxHolder> {
        public final CoreComponent component;

        public RxCoreProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public RxHolder get() {
            RxHolder holder = component.getRxHolder();
            Preconditions.checkNotNullFromComponent(holder);
            return holder;
        }

    }

    /**
     * Gets SchedulerProvider from CoreComponent.getSchedulerProvider; a null result throws.
     */
    public static final class RxBusProvider implements Provider<SchedulerProvider> {
        public final CoreComponent component;

        public RxBusProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public SchedulerProvider get() {
            SchedulerProvider provider = component.getSchedulerProvider();
            Preconditions.checkNotNullFromComponent(provider);
            return provider;
        }

    }

    /**
     * Gets ApplicationInfo from CoreComponent.getApplicationInfo; a null result throws.
     */
    public static final class OaProvider implements Provider<ApplicationInfo> {
        public final CoreComponent component;

        public OaProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public ApplicationInfo get() {
            ApplicationInfo info = component.getApplicationInfo();
            Preconditions.checkNotNullFromComponent(info);
            return info;
        }
    }

    /**
     * Gets EmployeeDeviceRegistrationDataSource from AppComponent.getEmployeeRegistration; a null
     * result throws.
     */
    public static final class EmployeeRegistrationProvider implements Provider<EmployeeDeviceRegistrationDataSource> {
        public final AppComponent component;

        public EmployeeRegistrationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EmployeeDeviceRegistrationDataSource get() {
            EmployeeDeviceRegistrationDataSource source = component.getEmployeeRegistration();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets EmployeeAuthDataSource from AppComponent.getEmployeeAuth; a null result throws.
     */
    public static final class EmployeeAuthProvider implements Provider<EmployeeAuthDataSource> {
        public final AppComponent component;

        public EmployeeAuthProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EmployeeAuthDataSource get() {
            EmployeeAuthDataSource source = component.getEmployeeAuth();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Supplies the employee ProfileDataSource, which is a different type from the
     * ProfileRepository2 that ProfileProvider returns.
     */
    public static final class EmployeeProfileProvider implements Provider<ProfileDataSource> {
        public final AppComponent component;

        public EmployeeProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProfileDataSource get() {
            // Reads getEmployeeProfile, not getProfileRepository, and throws on a null result.
            ProfileDataSource source = component.getEmployeeProfile();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Public mutable fields with no constructor or initializer here: each starts as null, and
     * nothing in this class assigns it. Go by the declared types, not the names: sessionStore
     * holds an RxCoreProvider and registrationFlow an RxBusProvider.
     */
    public GetEmployeeDeviceRegistrationFactory employeeRegistration;
    public IsCustomerAuthorized authRepo;
    /**
     * InstanceFactory is Dagger's holder for one ready instance; its get returns that same
     * instance on every call.
     */
    public InstanceFactory stateHolder;
    /**
     * Typed by the Provider interface, so any Provider of StoreFactory can be assigned here, not
     * only the nested classes.
     */
    public Provider<StoreFactory> supportCaseStates;
    public RxCoreProvider sessionStore;
    public ProfileDetailsFactory rxScheduler;
    public RxBusProvider registrationFlow;
    public EmployeeProfileProvider employeeProfile;
    public CommonProvider authFlow;
    public AuthProvider authProvider;
    /**
     * EmployeeAuthWrapperFactory, like GetEmployeeDeviceRegistrationFactory at the top of the
     * list, is a concrete factory type held directly rather than one of the nested providers.
     */
    public EmployeeAuthWrapperFactory employeeAuth;

    @Override
    public SupportCaseViewModelImpl.Factory getSupportCaseFactory() {
        // Casts stateHolder.get() without a check. stateHolder must be set first, and it must hold a
        // SupportCaseViewModelImpl.Factory, or this throws.
        return (SupportCaseViewModelImpl.Factory) stateHolder.get();
    }

}
