/*
 * Supplies dependencies for the company switcher screen. Sixteen nested providers each wrap an
 * AppComponent or CoreComponent and, on every get, fetch one dependency from it. Fifteen of them
 * pass the result through Dagger's Preconditions.checkNotNullFromComponent, which throws a
 * NullPointerException on null, while SwitcherSessionProvider returns its value unchecked. The
 * fields hold providers and factories that nothing in this class assigns, and
 * getCompanySwitcherFactory reads only stateHolder.
 */
package app.di.switcher;

import dagger.internal.Preconditions;

import biometric.BiometricDataSource;
import settings.CompanyDataSource;
import core.CoreComponent;
import app.di.AppComponent;
import appinfo.ApplicationInfo;
import storage.UserStorage;

import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCaseFactory;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource;
import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class CompanySwitcherComponentImpl implements ComponentHolder {

    /**
     * Gets EmployeeDeviceRegistrationDataSource from AppComponent.getEmployeeRegistration; a null
     * result throws a NullPointerException rather than reaching the caller.
     */
    public static final class SwitcherEmployeeRegistrationProvider implements Provider<EmployeeDeviceRegistrationDataSource> {

        public final AppComponent component;

        public SwitcherEmployeeRegistrationProvider(AppComponent component) {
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
     * Gets DeliveryDataSource from AppComponent.getDeliveryDataSource; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherDeliveryProvider implements Provider<DeliveryDataSource> {
        public final AppComponent component;

        public SwitcherDeliveryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeliveryDataSource get() {
            DeliveryDataSource source = component.getDeliveryDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets EmployeeAuthDataSource from AppComponent.getEmployeeAuth; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherEmployeeAuthProvider implements Provider<EmployeeAuthDataSource> {
        public final AppComponent component;

        public SwitcherEmployeeAuthProvider(AppComponent component) {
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
     * Raw Provider with no null check: get returns whatever AppComponent.getAnalytics gives, null
     * included, typed only as Object, so callers must cast the result themselves.
     */
    public static final class SwitcherSessionProvider implements Provider {
        public final AppComponent component;

        public SwitcherSessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            return component.getAnalytics();
        }

    }

    /**
     * Gets ProfileRepository2 from AppComponent.getProfileRepository; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherProfileProvider implements Provider<ProfileRepository2> {
        public final AppComponent component;

        public SwitcherProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProfileRepository2 get() {
            ProfileRepository2 repository = component.getProfileRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }

    }

    /**
     * Gets CheckDataSource from AppComponent.getCheckRepository; a null result throws rather than
     * being returned.
     */
    public static final class SwitcherCheckProvider implements Provider<CheckDataSource> {
        public final AppComponent component;

        public SwitcherCheckProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CheckDataSource get() {
            CheckDataSource source = component.getCheckRepository();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets DeviceRegistrationDataSource from AppComponent.getRegistrationRepository, a different
     * source from the employee registration that SwitcherEmployeeRegistrationProvider reads; null
     * throws.
     */
    public static final class SwitcherRegistrationProvider implements Provider<DeviceRegistrationDataSource> {
        public final AppComponent component;

        public SwitcherRegistrationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeviceRegistrationDataSource get() {
            DeviceRegistrationDataSource source = component.getRegistrationRepository();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Returns the result of AppComponent.getShopClient, typed as BiometricDataSource; a null
     * result throws rather than being returned.
     */
    public static final class SwitcherAddressProvider implements Provider<BiometricDataSource> {
        public final AppComponent component;

        public SwitcherAddressProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BiometricDataSource get() {
            BiometricDataSource source = component.getShopClient();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Returns the result of AppComponent.getFeatureFlags, typed as UserStorage; a null result
     * throws rather than being returned.
     */
    public static final class SwitcherBillingProvider implements Provider<UserStorage> {
        public final AppComponent component;

        public SwitcherBillingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserStorage get() {
            UserStorage storage = component.getFeatureFlags();
            Preconditions.checkNotNullFromComponent(storage);
            return storage;
        }

    }

    /**
     * Gets CatalogDataSource from AppComponent.getCatalogRepository; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherCatalogProvider implements Provider<CatalogDataSource> {
        public final AppComponent component;

        public SwitcherCatalogProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CatalogDataSource get() {
            CatalogDataSource source = component.getCatalogRepository();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets CartDataSource from AppComponent.getCartRepository; a null result throws rather than
     * being returned.
     */
    public static final class SwitcherCartProvider implements Provider<CartDataSource> {
        public final AppComponent component;

        public SwitcherCartProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CartDataSource get() {
            CartDataSource source = component.getCartRepository();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets CommonDataSource from AppComponent.getCommonRepository; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherCommonProvider implements Provider<CommonDataSource> {
        public final AppComponent component;

        public SwitcherCommonProvider(AppComponent component) {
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
     * First of the three providers backed by CoreComponent rather than AppComponent; gets RxHolder
     * from getRxHolder and throws on null.
     */
    public static final class SwitcherRxProvider implements Provider<RxHolder> {
        public final CoreComponent component;

        public SwitcherRxProvider(CoreComponent component) {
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
     * Gets CompanyDataSource from CoreComponent.getCompanyDataSource; a null result throws rather
     * than being returned.
     */
    public static final class SwitcherCoreProvider implements Provider<CompanyDataSource> {
        public final CoreComponent component;

        public SwitcherCoreProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public CompanyDataSource get() {
            CompanyDataSource source = component.getCompanyDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }

    }

    /**
     * Gets ApplicationInfo from CoreComponent.getApplicationInfo; a null result throws rather than
     * being returned.
     */
    public static final class SwitcherOaProvider implements Provider<ApplicationInfo> {
        public final CoreComponent component;

        public SwitcherOaProvider(CoreComponent component) {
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
     * Gets AuthDataSource from AppComponent.getAuthRepository2; a null result throws rather than
     * being returned.
     */
    public static final class SwitcherAuthProvider implements Provider<AuthDataSource> {
        public final AppComponent component;

        public SwitcherAuthProvider(AppComponent component) {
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
     * Each field starts as null, and nothing in this class assigns it. Go by the declared types,
     * not the names: profileProvider holds a SwitcherCoreProvider, cartProvider a
     * SwitcherEmployeeRegistrationProvider and rxProvider a SwitcherDeliveryProvider.
     */
    public AuthUseCaseFactory authRepo;
    public SwitcherOaProvider oaStore;
    /**
     * InstanceFactory is Dagger's holder for one ready instance; its get returns that same
     * instance on every call.
     */
    public InstanceFactory stateHolder;
    public SwitcherCoreProvider profileProvider;
    public SwitcherRxProvider employeeProvider;
    /**
     * Typed by the Provider interface, so any Provider of StoreFactory can be assigned here, not
     * only the nested classes.
     */
    public Provider<StoreFactory> switcherStates;
    public SwitcherDeliveryProvider rxProvider;
    public SwitcherEmployeeRegistrationProvider cartProvider;
    public SwitcherEmployeeAuthProvider registrationProvider;
    public SwitcherAuthProvider authProvider;

    @Override
    public DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory getCompanySwitcherFactory() {
        // Casts stateHolder.get() without a check. stateHolder must be set first, and it must hold a
        // DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory, or this throws.
        return (DefaultCompanySwitcherComponent.DefaultCompanySwitcherComponentFactory) stateHolder.get();
    }

}
