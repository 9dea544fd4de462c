/*
 * Collects the providers the shops feature draws on into one holder, with one field per
 * dependency. They cover shop data, schedulers, location, user and auth, region saving, session
 * shop id, addresses, analytics events and the search scanner presenter. Most come from the
 * caller. The session shop id and address mapper providers are filled inside the constructor from
 * shared singleton factories. The constructor only assigns references, so each dependency is
 * created when a consumer calls get().
 */
package ru.dalvoza.shops;

import javax.inject.Provider;
import app.location2.AddressRepository;
import addressdata.AddressMapper;
import addressdata.AddressMapper_Factory;
import app.analytics2.EventSink;
import ru.dalvoza.core.rx.SchedulerProvider;
import ru.dalvoza.domain.GetLocationImpl;
import ru.dalvoza.domain.ShopIdProvider;
import ru.dalvoza.domain.SessionProviderFactory;
import ru.dalvoza.domain.auth.AuthDataHolder;
import ru.dalvoza.domain.auth.FindUserRegion;
import ru.dalvoza.domain.auth.SaveRegionUseCase;
import ru.dalvoza.domain.auth.SaveRegionUseCase_Factory;
import ru.dalvoza.domain.auth.AuthUseCase;
import ru.dalvoza.domain.auth.UserUseCase;
import ru.dalvoza.domain.shop.ShopsDataSource;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import shopscomponent.ShopsComponent;

  public final class ShopsFeatureDependencies {
    public final Provider<ShopsDataSource> shopsDataSourceProvider;
    public final Provider<SchedulerProvider> schedulersProvider;
    public final Provider<ResolveLocationIssuesOnUi> resolveLocationIssuesOnUiProvider;
    public final Provider<GetLocationImpl> getLocationProvider;
    public final Provider<UserUseCase> userUseCaseProvider;
    public final Provider<FindUserRegion> findUserRegionProvider;
    /**
     * Holds AuthUseCase despite the field name, and is fed from the constructor parameter of the
     * same name.
     */
    public final Provider<AuthUseCase> userAuthRepositoryProvider;
    public final Provider<AuthDataHolder> authDataHolderProvider;
    public final Provider<SaveRegionUseCase> saveRegionUseCaseProvider;
    /**
     * Not a constructor parameter; it is always set to the SessionProviderFactory singleton
     * instance.
     */
    public final Provider<ShopIdProvider> sessionProviderProvider;
    public final Provider<AddressRepository> addressLoaderProvider;
    /**
     * Not a constructor parameter; it is always set to AddressMapper_Factory.INSTANCE.
     */
    public final Provider<AddressMapper> addressMapperProvider;
    public final Provider<EventSink> eventSinkProvider;
    /**
     * Filled with a ShopsContextProvider, so each get() returns a new SearchScannerPresenter
     * rather than a shared one.
     */
    public final Provider<SearchScannerPresenter> searchScannerPresenterProvider;

    /**
     * Seven parameters share the Provider type. Reordering them at a call site still compiles and
     * wires the wrong provider into a field.
     */
    public ShopsFeatureDependencies(
        ShopsComponent.ShopsDataSourceProvider shopsDataSourceProvider,
        ShopsComponent.SchedulersProvider schedulersProvider,
        Provider resolveLocationIssuesOnUiProvider,
        Provider getLocationProvider,
        Provider userUseCaseProvider,
        Provider findUserRegionProvider,
        Provider userAuthRepositoryProvider,
        Provider authDataHolderProvider,
        SaveRegionUseCase_Factory saveRegionUseCaseProvider,
        Provider addressLoaderProvider,
        ShopsComponent.EventSinkProvider eventSinkProvider,
        ShopsContextProvider searchScannerPresenterProvider) {
      // Factories without dependencies are shared singletons.
      SessionProviderFactory sessionProviderFactory = SessionProviderFactory.SingletonHolder.INSTANCE;
      AddressMapper_Factory addressMapperFactory = AddressMapper_Factory.INSTANCE;

      this.shopsDataSourceProvider = shopsDataSourceProvider;
      this.schedulersProvider = schedulersProvider;
      this.resolveLocationIssuesOnUiProvider = resolveLocationIssuesOnUiProvider;
      this.getLocationProvider = getLocationProvider;
      this.userUseCaseProvider = userUseCaseProvider;
      this.findUserRegionProvider = findUserRegionProvider;
      this.userAuthRepositoryProvider = userAuthRepositoryProvider;
      this.authDataHolderProvider = authDataHolderProvider;
      // The SaveRegionUseCase_Factory argument serves directly as the provider of
      // SaveRegionUseCase.
      this.saveRegionUseCaseProvider = saveRegionUseCaseProvider;
      // ShopIdProvider lookups go through SessionProviderFactory. Callers cannot substitute
      // another source through this constructor.
      this.sessionProviderProvider = sessionProviderFactory;
      this.addressLoaderProvider = addressLoaderProvider;
      this.addressMapperProvider = addressMapperFactory;
      this.eventSinkProvider = eventSinkProvider;
      this.searchScannerPresenterProvider = searchScannerPresenterProvider;
    }
  }
