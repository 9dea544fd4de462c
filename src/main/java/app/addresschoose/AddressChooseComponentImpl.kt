/*
 * Hand-wires the object graph behind AddressChooseComponent from two parent components and one
 * AddressChooseStrategy. Small private adapter classes turn properties of AppComponent and
 * AddressesComponent into providers that read the value at each get(), most of them null-checking
 * it. These adapters feed factories for location, geocoding, auth, permission and address use
 * cases. Providers wrapped in DoubleCheck create their value on the first get() and return that
 * instance afterwards, so the mediator, the AddressHolder and the presenters are shared within one
 * component. The public methods call get() on the matching cached provider, except
 * addressChoosePresenter, which builds a new presenter each call.
 */
package app.addresschoose

import android.content.Context
import dagger.internal.Preconditions
import app.addresses.AddressesComponent
import app.di.AppComponent
import app.di10.AddressFactory as BiProviderFactory
import app.di10.PresntenrMofule_ProvideAddressChooseSearchPresenterFactoryFactory as PresenterFactory2
import app.location2.AddressRepository
import tiles.TileSource
import app.tiles.TileSourceFactory
import di.MapPresenterProvider
import ru.dalvoza.core.rx.SchedulerProvider as RxSchedulers
import ru.dalvoza.data.motivation.ServiceProvider
import ru.dalvoza.data.network.UserRegionAddressFactory
import ru.dalvoza.data.promotion.PromotionProvider
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediatorProvider
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactoryDependencies
import ru.dalvoza.domain.address.choose.addressfactory.AddressFactoryProvider
import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactory
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.SearchDeliveryAddressesFactory
import ru.dalvoza.domain.permissions.FineLocationPermissionErrorResolverProvider
import ru.dalvoza.domain.permissions.PermissionDelegateFactory
import ru.dalvoza.domain.permissions.PermissionDeniedResolverFactoryImpl
import ru.dalvoza.domain.permissions.PermissionsDataSource as PermissionManager
import ru.dalvoza.geocoder.domain.AddressSearchFactory
import ru.dalvoza.geocoder.domain.ReverseGeocodeFactory
import ru.dalvoza.location.LocationProvider as LocationSource
import ru.dalvoza.location.domain.FineLocationPermissionCheckerFactory
import ru.dalvoza.location.domain.GetCurrentAddressFactory
import ru.dalvoza.location.domain.GetCurrentLocationFactory
import app.location2.LocationErrorResolver as LocationPreferences
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory
import ru.dalvoza.presentation.choose.AddressChoosePresenter
import ru.dalvoza.presentation.choose.map.AddressChooseMapPresenter
import ru.dalvoza.presentation.choose.map.MapOptionsProvider
import ru.dalvoza.presentation.choose.map.MapPresenterFactory
import ru.dalvoza.presentation.choose.search.AddressChooseSearchPresenter
import ru.dalvoza.presentation.choose.search.AddressChooseSearchStore
import app.analytics2.EventSink as SearchSettings
import ru.dalvoza.presentation.choose.search.SearchStoreFactory

/**
 * Property initializers run top to bottom, so each provider below is declared after every provider
 * it takes as input.
 */
internal class AddressChooseComponentImpl(
  appComponent: AppComponent,
  addressesComponent: AddressesComponent,
  private val strategy: AddressChooseStrategy
) : AddressChooseComponent {

  /**
   * Set only in init, after every provider exists; the initializers above use the constructor
   * parameter of the same name, and only addressChoosePresenter reads this field.
   */
  private val appComponent: AppComponent

  /**
   * One mediator per component: the search store, the map presenter factory and
   * addressChoosePresenter all receive this same cached instance.
   */
  private val mediator: dagger.internal.Provider<AddressChooseEventsMediator> =
    dagger.internal.DoubleCheck.provider(AddressChooseEventsMediatorProvider.SingletonHolder.INSTANCE as dagger.internal.Provider<AddressChooseEventsMediator>)

  /**
   * Reads addressRepository from addressesComponent at each get(); shared by the tile source and
   * addressesFacade.
   */
  private val addressesDataSource = AddressesDataSource(addressesComponent)

  /**
   * Cached TileSource built on the address search over the repository; it is the first input of
   * the search store.
   */
  private val addressesRepository: dagger.internal.Provider<TileSource> =
    dagger.internal.DoubleCheck.provider(TileSourceFactory(AddressSearchFactory(addressesDataSource)))

  /**
   * Used by the search store, map options and map presenter factory; addressChoosePresenter reads
   * appComponent.schedulerProvider directly instead of going through this adapter.
   */
  private val schedulerProvider = SchedulerProvider(appComponent)

  private val addressesFacade = SearchDeliveryAddressesFactory(addressesDataSource)

  /**
   * InstanceFactory hands back the constructor's strategy on every get(); InitialAddressSelector
   * reads it to pick the initial address factory.
   */
  private val strategyProvider = dagger.internal.InstanceFactory.create(strategy)

  /**
   * Holds one AddressFactoryProvider over addressesFacade, so every get() returns that same object
   * to InitialAddressSelector.
   */
  private val initialAddressFactoryProvider: dagger.internal.Factory<ValueFullInitialAddressFactory.Factory> =
    dagger.internal.InstanceFactory.create(AddressFactoryProvider(AddressFactoryDependencies(dagger.internal.Providers.asDaggerProvider(addressesFacade))))

  private val locationProvider = LocationProvider(addressesComponent)
  private val contextProvider = ContextProvider(appComponent)
  /**
   * Shared by addressResolver and locationUseCase, both of which pair it with reverseGeocoder.
   */
  private val getCurrentLocation = GetCurrentLocationFactory.create(locationProvider, contextProvider)

  private val commonDataProvider = CommonDataProvider(addressesComponent)

  /**
   * Reverse geocoding over the common data source; reused by the user-location, region and
   * current-address paths and by the map presenter factory.
   */
  private val reverseGeocoder = ReverseGeocodeFactory(commonDataProvider)

  /**
   * Cast to the provider type InitialAddressSelector takes for its user-location branch.
   */
  private val addressResolver = BiProviderFactory(getCurrentLocation, reverseGeocoder, 1) as dagger.internal.Provider<UserLocationInitialAddressFactory>

  private val authDataProvider = AuthProvider(addressesComponent)

  /**
   * Feeds both the region initial address factory and the search store.
   */
  private val authUseCase = AuthUseCaseFactory.create(authDataProvider)

  /**
   * Cached, so InitialAddressSelector runs once, on the first get(). Example: an
   * AddressChooseStrategy.Region whose address() is null yields the region factory, and every
   * later get() returns that same factory; a strategy matching no branch makes this first get()
   * throw.
   */
  private val addressFactoryProvider: dagger.internal.Provider<AddressFactory> =
    dagger.internal.DoubleCheck.provider(
      InitialAddressSelector(
        strategyProvider = strategyProvider,
        valueFullFactoryProvider = initialAddressFactoryProvider,
        userLocationFactoryProvider = addressResolver,
        userRegionFactoryProvider = UserRegionAddressFactory(authUseCase, reverseGeocoder)
      )
    )

  /**
   * The one AddressHolder per component, built from the chosen AddressFactory; addressHolder()
   * returns it, and the search store and map presenter factory receive the same instance.
   */
  private val promotionProvider: javax.inject.Provider<AddressHolder> =
    dagger.internal.DoubleCheck.provider(ServiceProvider(addressFactoryProvider, 1) as javax.inject.Provider<AddressHolder>)

  /**
   * Cached search store; the search presenter wraps it, so repeated addressChooseSearchPresenter
   * calls share one store.
   */
  private val searchStoreProvider: dagger.internal.Provider<AddressChooseSearchStore> =
    dagger.internal.DoubleCheck.provider(
      SearchStoreFactory(
        addressesRepository,
        schedulerProvider,
        mediator,
        addressesFacade,
        promotionProvider,
        authUseCase
      )
    )

  private val settingsProvider = SettingsProvider(addressesComponent)

  private val searchPresenterProvider: dagger.internal.Provider<AddressChooseSearchPresenter> =
    dagger.internal.DoubleCheck.provider(PresenterFactory2(searchStoreProvider, settingsProvider))

  /**
   * Current address from the current location plus reverse geocoding; in this component it goes
   * only to the map presenter factory.
   */
  private val locationUseCase = GetCurrentAddressFactory(getCurrentLocation, reverseGeocoder)

  /**
   * Cached map options: mapOptionsProvider() and the map presenter factory get the same instance.
   */
  private val mapOptionsProvider: javax.inject.Provider<MapOptionsProvider> =
    dagger.internal.DoubleCheck.provider(ServiceProvider(schedulerProvider, 3) as javax.inject.Provider<MapOptionsProvider>)

  /**
   * Consumed only through the cached mapPresenterProvider.
   */
  private val mapPresenterFactory = MapPresenterFactory(
    mediator,
    reverseGeocoder,
    locationUseCase,
    promotionProvider,
    mapOptionsProvider,
    schedulerProvider
  )

  private val promotionRepository = PromotionProvider(contextProvider, 2)

  /**
   * Permission data source from addressesComponent, passed to five consumers below: the permission
   * checker, the permission error resolver, the UI-aware resolver, the permission delegate and
   * resolveIssues.
   */
  private val permissionChecker = NetworkProvider(addressesComponent)

  private val locationSource = FineLocationPermissionCheckerFactory.create(permissionChecker)

  /**
   * Converted to a Dagger provider before being passed to resolveIssues.
   */
  private val permissionsUseCase = dagger.internal.Providers.asDaggerProvider(FineLocationPermissionErrorResolverProvider.create(permissionChecker))

  private val locationTracker = UiAwareLocationErrorResolverFactory.create(
    permissionChecker,
    PreferencesProvider(addressesComponent)
  )

  private val permissionResolver = PermissionDeniedResolverFactoryImpl.create(
    PermissionDelegateFactory.create(permissionChecker)
  )

  /**
   * Combines location, permission checks and the three error resolvers into the issue resolver the
   * map presenter receives.
   */
  private val resolveIssues = ResolveLocationIssuesOnUiFactory.create(
    locationProvider,
    permissionChecker,
    locationSource,
    permissionsUseCase,
    locationTracker,
    dagger.internal.Providers.asDaggerProvider(permissionResolver)
  )

  /**
   * Cached, so addressChooseMapPresenter returns the same presenter on every call.
   */
  private val mapPresenterProvider: dagger.internal.Provider<AddressChooseMapPresenter> =
    dagger.internal.DoubleCheck.provider(MapPresenterProvider(mapPresenterFactory, promotionRepository, resolveIssues, 1))

  init {
    this.appComponent = appComponent
  }

  /**
   * Not cached: each call builds a new presenter, though all of them share the one mediator.
   */
  override fun addressChoosePresenter(): AddressChoosePresenter {
    val mediator = mediator.get()
    val schedulerProvider = appComponent.schedulerProvider
    // Throws NullPointerException if AppComponent yields no scheduler provider.
    Preconditions.checkNotNullFromComponent(schedulerProvider)
    return AddressChoosePresenter(
      strategy = strategy,
      mediator = mediator,
      schedulerProvider = schedulerProvider
    )
  }

  override fun mapOptionsProvider(): MapOptionsProvider {
    return mapOptionsProvider.get()
  }

  override fun addressChooseMapPresenter(): AddressChooseMapPresenter {
    return mapPresenterProvider.get()
  }

  override fun addressChooseSearchPresenter(): AddressChooseSearchPresenter {
    return searchPresenterProvider.get()
  }

  override fun addressHolder(): AddressHolder = promotionProvider.get()

  /**
   * Reads the value from the source component at each get() and throws NullPointerException
   * through checkNotNullFromComponent when it is null; ContextProvider, AuthProvider,
   * CommonDataProvider, LocationProvider and SchedulerProvider follow the same pattern.
   */
  private class AddressesDataSource(source: AddressesComponent) : dagger.internal.Provider<AddressRepository> {

    private val source = source

    override fun get(): AddressRepository {
      val repository = source.addressRepository
      Preconditions.checkNotNullFromComponent(repository)
      return repository
    }
  }

  private class ContextProvider(source: AppComponent) : dagger.internal.Provider<Context> {

    private val source = source

    override fun get(): Context {
      val context = source.context()
      Preconditions.checkNotNullFromComponent(context)
      return context
    }
  }

  private class AuthProvider(source: AddressesComponent) : dagger.internal.Provider<AuthDataSource> {

    private val source = source

    override fun get(): AuthDataSource {
      val authDataSource = source.authDataSource
      Preconditions.checkNotNullFromComponent(authDataSource)
      return authDataSource
    }
  }

  private class CommonDataProvider(source: AddressesComponent) : dagger.internal.Provider<CommonDataSource> {

    private val source = source

    override fun get(): CommonDataSource {
      val commonDataSource = source.commonDataSource
      Preconditions.checkNotNullFromComponent(commonDataSource)
      return commonDataSource
    }
  }

  private class LocationProvider(source: AddressesComponent) : dagger.internal.Provider<LocationSource> {

    private val source = source

    override fun get(): LocationSource {
      val locationSource = source.locationProvider
      Preconditions.checkNotNullFromComponent(locationSource)
      return locationSource
    }
  }

  /**
   * Unlike the checked adapters, returns networkProvider as is.
   */
  private class NetworkProvider(source: AddressesComponent) : dagger.internal.Provider<PermissionManager> {

    private val source = source

    override fun get(): PermissionManager {
      return source.networkProvider
    }
  }

  /**
   * Passes the preferences through as is, with no null check.
   */
  private class PreferencesProvider(source: AddressesComponent) : dagger.internal.Provider<LocationPreferences> {

    private val source = source

    override fun get(): LocationPreferences {
      return source.preferencesProvider
    }
  }

  /**
   * Reads schedulerProvider from the app component at each get(), with the same null check
   * addressChoosePresenter applies.
   */
  private class SchedulerProvider(appComponent: AppComponent) :
    dagger.internal.Provider<RxSchedulers> {

    private val source: AppComponent = appComponent

    override fun get(): RxSchedulers {
      val schedulers = source.schedulerProvider
      Preconditions.checkNotNullFromComponent(schedulers)
      return schedulers
    }
  }

  /**
   * Returns settingsProvider as is, without a null check.
   */
  private class SettingsProvider(source: AddressesComponent) : dagger.internal.Provider<SearchSettings> {

    private val source = source

    override fun get(): SearchSettings {
      return source.settingsProvider
    }
  }
}
