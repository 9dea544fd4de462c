package app.di.switcher;

import androidx.compose.runtime.s0_2;

import biometric.BiometricDataSource;
import core.CompanyDataSource;
import core.CoreComponent;
import di.AppComponent;
import info.ApplicationInfo;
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
import ru.dalvoza.domain.profile.ProfileRepository;
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource;
import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent;

import a3.f_2;

import u8.d_2;
import u8.g_2;

/**
 * Company switcher component. Each nested provider asks its component for one dependency on every
 * get call; nothing is cached.
 */
public final class CompanySwitcherComponentImpl implements ComponentHolder {

    public static final class SwitcherEmployeeRegistrationProvider implements g_2<EmployeeDeviceRegistrationDataSource> {

        public final AppComponent component;

        public SwitcherEmployeeRegistrationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EmployeeDeviceRegistrationDataSource get() {
            EmployeeDeviceRegistrationDataSource source = component.getEmployeeDeviceRegistrationDataSource();
            // Every typed provider here passes the result through s0_2.e before returning it; keep
            // that call when adding a provider.
            s0_2.e(source);
            return source;
        }

    }

    public static final class SwitcherDeliveryProvider implements g_2<DeliveryDataSource> {
        public final AppComponent component;

        public SwitcherDeliveryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeliveryDataSource get() {
            DeliveryDataSource source = component.getDeliveryDataSource();
            s0_2.e(source);
            return source;
        }

    }

    public static final class SwitcherEmployeeAuthProvider implements g_2<EmployeeAuthDataSource> {
        public final AppComponent component;

        public SwitcherEmployeeAuthProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public EmployeeAuthDataSource get() {
            EmployeeAuthDataSource source = component.getEmployeeAuthDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Unlike the others, this provider is untyped and returns getAnalytics() directly, without the
     * s0_2.e call, so callers receive the Object exactly as the component gives it.
     */
    public static final class SwitcherSessionProvider implements g_2 {
        public final AppComponent component;

        public SwitcherSessionProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Object get() {
            return component.getAnalytics();
        }

    }

    public static final class SwitcherProfileProvider implements g_2<ProfileRepository> {
        public final AppComponent component;

        public SwitcherProfileProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProfileRepository get() {
            ProfileRepository repository = component.getProfileRepository();
            s0_2.e(repository);
            return repository;
        }

    }

    public static final class SwitcherCheckProvider implements g_2<CheckDataSource> {
        public final AppComponent component;

        public SwitcherCheckProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CheckDataSource get() {
            CheckDataSource source = component.getCheckDataSource();
            s0_2.e(source);
            return source;
        }

    }

    public static final class SwitcherRegistrationProvider implements g_2<DeviceRegistrationDataSource> {
        public final AppComponent component;

        public SwitcherRegistrationProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DeviceRegistrationDataSource get() {
            DeviceRegistrationDataSource source = component.getDeviceRegistrationDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Whatever the class name says, this supplies the BiometricDataSource.
     */
    public static final class SwitcherAddressProvider implements g_2<BiometricDataSource> {
        public final AppComponent component;

        public SwitcherAddressProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public BiometricDataSource get() {
            BiometricDataSource source = component.getBiometricDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Whatever the class name says, this supplies UserStorage.
     */
    public static final class SwitcherBillingProvider implements g_2<UserStorage> {
        public final AppComponent component;

        public SwitcherBillingProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public UserStorage get() {
            UserStorage storage = component.getUserStorage();
            s0_2.e(storage);
            return storage;
        }

    }

    public static final class SwitcherCatalogProvider implements g_2<CatalogDataSource> {
        public final AppComponent component;

        public SwitcherCatalogProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CatalogDataSource get() {
            CatalogDataSource source = component.getCatalogDataSource();
            s0_2.e(source);
            return source;
        }

    }

    public static final class SwitcherCartProvider implements g_2<CartDataSource> {
        public final AppComponent component;

        public SwitcherCartProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CartDataSource get() {
            CartDataSource source = component.getCartDataSource();
            s0_2.e(source);
            return source;
        }

    }

    public static final class SwitcherCommonProvider implements g_2<CommonDataSource> {
        public final AppComponent component;

        public SwitcherCommonProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public CommonDataSource get() {
            CommonDataSource source = component.getCommonDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Reads from CoreComponent rather than AppComponent.
     */
    public static final class SwitcherRxProvider implements g_2<RxHolder> {
        public final CoreComponent component;

        public SwitcherRxProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public RxHolder get() {
            RxHolder holder = component.getRxHolder();
            s0_2.e(holder);
            return holder;
        }

    }

    /**
     * Supplies the CompanyDataSource from CoreComponent.
     */
    public static final class SwitcherCoreProvider implements g_2<CompanyDataSource> {
        public final CoreComponent component;

        public SwitcherCoreProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public CompanyDataSource get() {
            CompanyDataSource source = component.getCompanyDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Reads ApplicationInfo from CoreComponent.
     */
    public static final class SwitcherOaProvider implements g_2<ApplicationInfo> {
        public final CoreComponent component;

        public SwitcherOaProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public ApplicationInfo get() {
            ApplicationInfo info = component.getApplicationInfo();
            s0_2.e(info);
            return info;
        }

    }

    public static final class SwitcherAuthProvider implements g_2<AuthDataSource> {
        public final AppComponent component;

        public SwitcherAuthProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AuthDataSource get() {
            AuthDataSource source = component.getAuthDataSource();
            s0_2.e(source);
            return source;
        }

    }

    /**
     * Go by the declared types, not the names: profileProvider holds a SwitcherCoreProvider,
     * employeeProvider a SwitcherRxProvider, rxProvider a SwitcherDeliveryProvider, cartProvider a
     * SwitcherEmployeeRegistrationProvider, registrationProvider a SwitcherEmployeeAuthProvider.
     */
    public AuthUseCaseFactory authRepo;
    public SwitcherOaProvider oaStore;
    public d_2 stateHolder;
    public SwitcherCoreProvider profileProvider;
    public SwitcherRxProvider employeeProvider;
    public g_2<f_2> switcherStates;
    public SwitcherDeliveryProvider rxProvider;
    public SwitcherEmployeeRegistrationProvider cartProvider;
    public SwitcherEmployeeAuthProvider registrationProvider;
    public SwitcherAuthProvider authProvider;

    @Override
    public DefaultCompanySwitcherComponent.Factory getCompanySwitcherFactory() {
        // Casts stateHolder.a without a check. stateHolder must be set first, and a must hold a
        // DefaultCompanySwitcherComponent.Factory, or this throws.
        return (DefaultCompanySwitcherComponent.Factory) stateHolder.a;
    }

}
