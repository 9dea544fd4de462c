/*
 * Supplies the payment method selection screen with its state and with dependencies drawn from a
 * CoreComponent and a DomainComponent. Each nested provider keeps the component passed to its
 * constructor and calls one accessor on it every time get() runs, so nothing is resolved until a
 * consumer asks. Most providers pass the result through Dagger's checkNotNullFromComponent, which
 * throws NullPointerException on null. The session, location settings, permissions and analytics
 * providers return the accessor's value as is. getViewModel hands out the object held by
 * paymentScreenStateHolder.
 */
package app.di12;

import android.content.Context;

import dagger.internal.Preconditions;

import app.data.DataRepository;

import ru.dalvoza.domain.cart.CartFactory;
import ru.dalvoza.domain.delivery.DeliveryDataSource;
import ru.dalvoza.domain.order.OrderRepository;
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolverProvider;
import ru.dalvoza.domain.task.TaskDataSource;
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl;

/**
 * Component wiring for the payment method selection screen; each nested class
 * hands out one dependency taken from a parent component.
 */
public final class AppComponent implements SelectPaymentMethodComponent {
    /**
     * Fields typed with the nested provider classes hold instances built from a parent component.
     * Because their get() returns Object, anything reading through them must cast to the
     * dependency type.
     */
    public LocationRepositoryProvider locationRepositoryProvider;
    public LocationSettingsProvider locationSettingsProvider;
    /**
     * Every field in this block is public and non-final, and none is assigned inside this class,
     * so each stays null until code elsewhere sets it.
     */
    public ru.dalvoza.location.domain.FineLocationPermissionCheckerFactory fineLocationPermissionCheckerFactory;
    public FineLocationPermissionErrorResolverProvider fineLocationPermissionErrorResolverProvider;
    public ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory uiAwareLocationErrorResolverFactory;
    public ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory resolveLocationIssuesOnUiFactory;
    public ru.dalvoza.code_scanner.presentation.code.CodeScreenDependencyProvider codeScreenDependencyProvider;
    public CommonDataSourceProvider commonDataSourceProvider;
    public ru.dalvoza.domain.order.employee.EmployeeCommonFactory employeeCommonFactory;
    public ru.dalvoza.domain.auth.employee.seller.EmployeeProfileFactory employeeProfileFactory;
    public ru.dalvoza.domain.order.employee.EmployeeDeliveryTrackerFactory employeeDeliveryTrackerFactory;
    public ru.dalvoza.domain.order.employee.EmployeeOrderStatusFactory employeeOrderStatusFactory;
    /**
     * Read by getViewModel: whatever this holder keeps in instance is what the screen receives as
     * its state.
     */
    public app.inject.InstanceHolder paymentScreenStateHolder;
    public RxSchedulersProvider rxSchedulersProvider;
    public RxEventPublisherProvider rxEventPublisherProvider;
    public AppConfigProvider appConfigProvider;
    /**
     * The only field declared with a type argument on DependencyProvider; the nested providers
     * below implement the raw interface.
     */
    public app.inject.DependencyProvider<app.info.AppInfo> appInfoProvider;
    public app.inject.InstanceHolder dependencyHolder;
    public AuthRepositoryProvider authRepositoryProvider;
    public OrderRepositoryProvider orderRepositoryProvider;
    public CartRepositoryProvider cartRepositoryProvider;
    public ru.dalvoza.domain.order.CreateOrderBasedOnUserTypeFactory createOrderBasedOnUserTypeFactory;
    public ru.dalvoza.domain.order.assist.AssistantCodeRepository assistantCodeRepository;
    public ru.dalvoza.domain.order.assist.EraseAssistantCodeFactory eraseAssistantCodeFactory;
    public ru.dalvoza.domain.order.CreateScannedProductsOrderFactory createScannedProductsOrderFactory;
    public CheckRepositoryProvider checkRepositoryProvider;
    public ru.dalvoza.domain.order.OrderStatusFactory orderStatusFactory;
    public EmployeeProfileRepositoryProvider employeeProfileRepositoryProvider;
    public ru.dalvoza.domain.auth.employee.seller.SellerAuthFactory sellerAuthFactory;
    public ru.dalvoza.domain.order.OrderPaymentFactory orderPaymentFactory;
    public ru.dalvoza.domain.check.CheckResetterFactory checkResetterFactory;
    public ru.dalvoza.domain.order.OrderHistoryFactory orderHistoryFactory;
    public CartFactory cartFactory;
    public app.payment.PaymentProcessorFactory paymentProcessorFactory;
    public DataRepositoryProvider dataRepositoryProvider;
    public ru.dalvoza.domain.shop.ShopFactory shopFactory;
    public ProfileRepositoryProvider profileRepositoryProvider;
    public app.store.StoreFactory storeFactory;
    public ru.dalvoza.domain.order.assist.GetOrEraseAssistantCodeFactory getOrEraseAssistantCodeFactory;

    /**
     * Reads paymentScreenStateHolder.instance on each call and casts it. A null holder field
     * throws NullPointerException, a null instance comes back as null, and an instance of any
     * other type throws ClassCastException.
     */
    @Override
    public final SelectPaymentMethodViewModelImpl.PaymentScreenState getViewModel() {
        return (SelectPaymentMethodViewModelImpl.PaymentScreenState) paymentScreenStateHolder.instance;
    }

    /**
     * Core-backed provider. This one and the event publisher, app config, context and resource
     * repository providers wrap a CoreComponent, while the rest wrap a DomainComponent.
     */
    public static final class RxSchedulersProvider implements app.inject.DependencyProvider {
        public final app.core.CoreComponent component;

        /**
         * Only stores the component and defers the lookup to get(), so a failing or null
         * rxSchedulers() shows up on first use rather than at construction.
         */
        public RxSchedulersProvider(app.core.CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // No caching happens here: each get() asks the component again, and whether the same
            // RxSchedulers comes back depends on how the component supplies it.
            ru.dalvoza.core.rx.RxSchedulers schedulers = component.rxSchedulers();
            // Throws NullPointerException on a null result, so a caller of get() gets either a
            // non-null schedulers object or an exception.
            Preconditions.checkNotNullFromComponent(schedulers);
            return schedulers;
        }
    }

    public static final class RxEventPublisherProvider implements app.inject.DependencyProvider {
        public final app.core.CoreComponent component;

        public RxEventPublisherProvider(app.core.CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Same fetch-then-check order as above: the publisher is returned only after the null
            // check passes.
            ru.dalvoza.core.rx.RxEventPublisher publisher = component.rxEventPublisher();
            Preconditions.checkNotNullFromComponent(publisher);
            return publisher;
        }
    }

    public static final class AppConfigProvider implements app.inject.DependencyProvider {
        public final app.core.CoreComponent component;

        public AppConfigProvider(app.core.CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // A missing AppConfig fails here with NullPointerException instead of surfacing later
            // inside whatever consumed it.
            app.config.AppConfig config = component.appConfig();
            Preconditions.checkNotNullFromComponent(config);
            return config;
        }
    }

    /**
     * Domain-backed providers hold only the DomainComponent reference and resolve their repository
     * or data source anew on each get().
     */
    public static final class AuthRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public AuthRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.auth.AuthRepository repository = component.authRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class OrderRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public OrderRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // The value is typed as OrderRepository here but leaves get() widened to Object, so a
            // consumer casting it to any other type gets ClassCastException.
            OrderRepository repository = component.orderRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class CartRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public CartRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.cart.CartRepository repository = component.cartRepository();
            // As in every checked provider, the null check sits between the component call and the
            // return, so cartRepositoryProvider never yields null.
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class CheckRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public CheckRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.check.CheckRepository repository = component.checkRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class EmployeeProfileRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public EmployeeProfileRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Resolved through employeeProfileRepository(), a separate accessor from the
            // profileRepository() used by ProfileRepositoryProvider further down.
            ru.dalvoza.domain.profile.employee.EmployeeProfileRepository repository = component.employeeProfileRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class SessionProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public SessionProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Returned without the null check the other domain providers apply, so a null session
            // reaches the caller as null instead of raising NullPointerException here.
            return component.session();
        }
    }

    public static final class DataRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public DataRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // DataRepository is the app.data type imported at the top rather than a domain package
            // type, but it is checked and returned the same way.
            DataRepository repository = component.dataRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class ShopRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public ShopRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.shop.ShopRepository repository = component.shopRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class ProfileRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public ProfileRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.profile.ProfileRepository repository = component.profileRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class TaskDataSourceProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public TaskDataSourceProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Task data source lookups follow the same check: a null from taskDataSource() throws
            // before anything is returned.
            TaskDataSource source = component.taskDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }
    }

    public static final class LocationRepositoryProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public LocationRepositoryProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.location.LocationRepository repository = component.locationRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class LocationSettingsProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public LocationSettingsProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Returned unchecked like the session. A null from locationSettings() passes through,
            // whereas the location repository provider above would throw.
            return component.locationSettings();
        }
    }

    public static final class PermissionsProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public PermissionsProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // permissions() is also passed on unchecked, so callers must handle a null themselves.
            return component.permissions();
        }
    }

    public static final class ContextProvider implements app.inject.DependencyProvider {
        public final app.core.CoreComponent component;

        public ContextProvider(app.core.CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // The Android Context is pulled from the core component and null-checked like the
            // other core dependencies.
            Context context = component.context();
            Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class CommonDataSourceProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public CommonDataSourceProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            ru.dalvoza.domain.common.CommonDataSource source = component.commonDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }
    }

    public static final class DeliveryDataSourceProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public DeliveryDataSourceProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Delivery and common data sources both come from the domain component and apply the
            // null check before returning.
            DeliveryDataSource source = component.deliveryDataSource();
            Preconditions.checkNotNullFromComponent(source);
            return source;
        }
    }

    public static final class ResourceRepositoryProvider implements app.inject.DependencyProvider {
        public final app.core.CoreComponent component;

        public ResourceRepositoryProvider(app.core.CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Resource repository lookups go to the core component, not the domain one, even
            // though other repositories here come from the domain component.
            app.resources.ResourceRepository repository = component.resourceRepository();
            Preconditions.checkNotNullFromComponent(repository);
            return repository;
        }
    }

    public static final class AnalyticsProvider implements app.inject.DependencyProvider {
        public final app.di2.DomainComponent component;

        public AnalyticsProvider(app.di2.DomainComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Analytics is the fourth unchecked provider, along with session, location settings
            // and permissions; a null from analytics() reaches the caller unchanged.
            return component.analytics();
        }
    }
}
