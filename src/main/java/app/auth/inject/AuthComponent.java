/*
 * Holds the bindings that the auth dependency graph draws on, and exposes the auth view-model
 * factory through AuthDependencies. The public fields are never assigned in this class, so
 * whatever builds the graph must fill them, at least authViewModel, before getAuthViewModel is
 * called. Each nested Provider wraps an AppComponent or a CoreComponent. Its get() fetches one
 * dependency, passes it through Dagger's null check and returns it as a raw Object that the caller
 * must cast. No provider stores the value it returns, so each get() fetches it afresh.
 */
package app.auth.inject;

import dagger.internal.Preconditions;

import app.di.AppComponent;
import app.shops.ShopsDataSource;
import appinfo.ApplicationInfo;
import core.CoreComponent;
import inject.InstanceHolder;
import javax.inject.Provider;
import ru.dalvoza.auth.presentation.NewAuthViewModelImpl;
import ru.dalvoza.core.rx.RxHolder;
import ru.dalvoza.data.profile.employee.EmployeeProfileProvider;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.data.network.AuthSessionFactory;
import ru.dalvoza.domain.auth.AuthStateFactory;
import ru.dalvoza.domain.auth.CheckoutFactory;
import ru.dalvoza.domain.auth.ConfirmAuthCodeUseCaseFactory;
import ru.dalvoza.domain.auth.PermissionsFactory;
import ru.dalvoza.domain.auth.UserDataFactory;
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource;
import ru.dalvoza.domain.auth.employee.seller.GetEmployeeShopRegionFactory;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.check.CheckDataSource;
import ru.dalvoza.domain.profile.ProfileRepository2;
import ru.dalvoza.domain.profile.employee.ProfileDataSource;
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;
import ru.dalvoza.domain.registration.employee.EmployeeDeviceRegistrationDataSource;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class AuthComponent implements AuthDependencies {
  /**
   * Read only by getAuthViewModel, which casts the held instance. Anything stored here must
   * therefore be a NewAuthViewModelImpl.Factory.
   */
  public InstanceHolder authViewModel;
  
  /**
   * This is a typed Provider<StoreFactory>, unlike the raw nested providers, so its get() yields a
   * StoreFactory without a cast.
   */
  public Provider<StoreFactory> bindingProvider;
  
  public AuthRepositoryProvider authRepositoryProvider;
  
  public EmployeeAuthRepositoryProvider employeeAuthRepositoryProvider;
  
  public AuthSessionFactory authSessionFactory;
  
  public CartRepositoryProvider cartRepositoryProvider;
  
  public AuthStateFactory authStateFactory;
  
  /**
   * Despite the field name, this provider hands out the ApplicationInfo taken from the
   * CoreComponent.
   */
  public SavedEntryProvider savedEntryProvider;
  
  /**
   * This provider never reads its component and returns RxHolder.INSTANCE on every get().
   */
  public RxSchedulersProvider rxSchedulersProvider;
  
  public UserDataFactory userDataFactory;
  
  public ProfileRepositoryProvider profileRepositoryProvider;
  
  public EmployeeProfileRepositoryProvider employeeProfileRepositoryProvider;
  
  public CheckoutFactory checkoutFactory;
  
  public PermissionsFactory permissionsFactory;
  
  public CatalogRepositoryProvider catalogRepositoryProvider;
  
  public ConfirmAuthCodeUseCaseFactory confirmAuthCodeUseCaseFactory;
  
  public EmployeeProfileProvider employeeProfileProvider;
  
  public GetEmployeeShopRegionFactory getEmployeeShopRegionFactory;
  
  public CheckRepositoryProvider checkRepositoryProvider;
  
  @Override
  public final NewAuthViewModelImpl.Factory getAuthViewModel() {
    // Throws NullPointerException if authViewModel was never assigned. Throws ClassCastException
    // if its instance is not a NewAuthViewModelImpl.Factory.
    return (NewAuthViewModelImpl.Factory) this.authViewModel.instance;
  }
  
  /**
   * Supplies the ApplicationInfo of the wrapped CoreComponent, which is a different component type
   * from the AppComponent most siblings use.
   */
  public static final class SavedEntryProvider implements Provider {
    public final CoreComponent appComponent;
    
    public SavedEntryProvider(CoreComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      ApplicationInfo applicationInfo = this.appComponent.getApplicationInfo();
      // Dagger's check throws NullPointerException when the component returns null, so get() never
      // hands out null. Every provider below repeats this guard.
      Preconditions.checkNotNullFromComponent(applicationInfo);
      return applicationInfo;
    }
  }
  
  /**
   * Supplies the AuthDataSource from getAuthRepository2. The employee variant below reads
   * getEmployeeAuth instead.
   */
  public static final class AuthRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public AuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      AuthDataSource authDataSource = this.appComponent.getAuthRepository2();
      Preconditions.checkNotNullFromComponent(authDataSource);
      return authDataSource;
    }
  }
  
  /**
   * Employee counterpart of AuthRepositoryProvider, backed by a separate component method, so the
   * two sources are fetched independently.
   */
  public static final class EmployeeAuthRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public EmployeeAuthRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      EmployeeAuthDataSource employeeAuthDataSource = this.appComponent.getEmployeeAuth();
      Preconditions.checkNotNullFromComponent(employeeAuthDataSource);
      return employeeAuthDataSource;
    }
  }
  
  /**
   * Supplies the DeviceRegistrationDataSource from the AppComponent's getRegistrationRepository.
   */
  public static final class RegistrationRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public RegistrationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      DeviceRegistrationDataSource deviceRegistrationDataSource = this.appComponent.getRegistrationRepository();
      Preconditions.checkNotNullFromComponent(deviceRegistrationDataSource);
      return deviceRegistrationDataSource;
    }
  }
  
  /**
   * Supplies the EmployeeDeviceRegistrationDataSource from getEmployeeRegistration, separate from
   * the plain device registration source.
   */
  public static final class EmployeeRegistrationRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public EmployeeRegistrationRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      EmployeeDeviceRegistrationDataSource employeeDeviceRegistrationDataSource =
          this.appComponent.getEmployeeRegistration();
      Preconditions.checkNotNullFromComponent(employeeDeviceRegistrationDataSource);
      return employeeDeviceRegistrationDataSource;
    }
  }
  
  /**
   * The constructor stores a CoreComponent, but get() ignores it and reads a static singleton
   * instead.
   */
  public static final class RxSchedulersProvider implements Provider {
    public final CoreComponent appComponent;
    
    public RxSchedulersProvider(CoreComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      // The same RxHolder object comes back on every call, so all consumers share one holder.
      RxHolder rxHolder = RxHolder.INSTANCE;
      Preconditions.checkNotNullFromComponent(rxHolder);
      return rxHolder;
    }
  }
  
  public static final class ProfileRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public ProfileRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      // Returns the ProfileRepository2 from getProfileRepository, which is a different type from
      // the employee ProfileDataSource below.
      ProfileRepository2 profileRepository = this.appComponent.getProfileRepository();
      Preconditions.checkNotNullFromComponent(profileRepository);
      return profileRepository;
    }
  }
  
  public static final class CatalogRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public CatalogRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      CatalogDataSource catalogDataSource = this.appComponent.getCatalogRepository();
      Preconditions.checkNotNullFromComponent(catalogDataSource);
      return catalogDataSource;
    }
  }
  
  public static final class CartRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public CartRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      CartDataSource cartDataSource = this.appComponent.getCartRepository();
      Preconditions.checkNotNullFromComponent(cartDataSource);
      return cartDataSource;
    }
  }
  
  public static final class CheckRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public CheckRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      CheckDataSource checkDataSource = this.appComponent.getCheckRepository();
      Preconditions.checkNotNullFromComponent(checkDataSource);
      return checkDataSource;
    }
  }
  
  /**
   * Supplies the employee ProfileDataSource via getEmployeeProfile rather than the
   * ProfileRepository2 used by ProfileRepositoryProvider.
   */
  public static final class EmployeeProfileRepositoryProvider implements Provider {
    public final AppComponent appComponent;
    
    public EmployeeProfileRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      ProfileDataSource profileDataSource = this.appComponent.getEmployeeProfile();
      Preconditions.checkNotNullFromComponent(profileDataSource);
      return profileDataSource;
    }
  }
  
  /**
   * Despite the class name, get() returns the employee ShopsDataSource from
   * getEmployeeShopsDataSource.
   */
  public static final class SessionStoreProvider implements Provider {
    public final AppComponent appComponent;
    
    public SessionStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }
    
    @Override
    public final Object get() {
      ShopsDataSource shopsDataSource = this.appComponent.getEmployeeShopsDataSource();
      Preconditions.checkNotNullFromComponent(shopsDataSource);
      return shopsDataSource;
    }
  }
}
