/*
 * Builds and holds the dependency graph for one SDK component. The constructor takes modules, the
 * Context and a list of integers, wraps them into factories, and chains those factories so each
 * receives the providers it depends on. Providers wrapped with DoubleCheck create their object
 * once and then hand back that same instance, so the session, state, catalog and checkout objects
 * are shared by everything that reads them from this component. The finished providers are public
 * fields, and two methods build small objects on demand from the cached motivation and checkout
 * providers.
 */
package app.di10;

import android.content.Context;

import java.util.List;

import app.delivery2.LayoutHelper;
import app.device.ComponentHolder;
import app.device.DisplayHelper;
import app.layout.AppModule;
import app.payment2.SPayDataContract;
import app.profile.ProfileModule;
import app.resources.ResourceProvider;
import ru.dalvoza.data.auth.ProviderFactory;
import ru.dalvoza.data.catalog.CatalogServiceProvider;
import ru.dalvoza.data.common.CommonUtils;
import ru.dalvoza.data.profile.employee.DeliveryApiProvider;

public final class AppComponent2 implements spay.sdk.SdkComponent {
  public final RepositoryProvider clientModule;

  public final androidx.compose.animation.core.i_2 animationModule;

  public final HttpClientModule networkModule;

  /**
   * Cached provider built from ProfileProvider with the profile module and the context provider;
   * StateProvider reads it.
   */
  public final dagger.internal.Provider accountProvider;

  public final Context context;

  public final AppComponent2 selfRef = this;

  public final AuthHelper authHelper;

  public final dagger.internal.Provider sessionProvider;

  public final dagger.internal.Provider cardProvider;

  public final dagger.internal.Provider stateProvider;

  public final dagger.internal.Provider motivationProvider;

    public final RetrofitServiceFactory unitProvider;

  public final ProductViewFactory rootBinding;

  public final CommonUtils commonComponent;

  public final dagger.internal.Factory contextProvider;

    public final dagger.internal.Provider employeeProvider;

  public final dagger.internal.Provider featuresProvider;

  public final dagger.internal.Provider catalogProvider;

  public final dagger.internal.Provider checkoutProvider;

  public final dagger.internal.Provider catalogRepositoryProvider;

  public final RetrofitProvider authModule;

  public final PageTitleApiProvider apiProvider;

  public final ProviderFactory authRepository;

  public final DependencyProvider deliveryProvider;

  public AppComponent2(LayoutHelper layoutHelper, AppModule appModule,
                       ResourceProvider resourceProvider, HttpClientModule networkModule,
                       DisplayHelper displayHelper,
                       androidx.compose.animation.core.i_2 animationModule,
                       CheckoutConfig checkoutConfig, ProfileModule profileModule,
                       CommonUtils commonComponent, EmptyHolder emptyHolder,
                       ComponentHolder componentHolder, Context context, List<Integer> values) {
      this.commonComponent = commonComponent;
      this.networkModule = networkModule;
      this.animationModule = animationModule;
      this.context = context;
      // Wrapping the Context as a factory lets later factories that expect providers take it
      // directly; five of them share this one factory.
      this.contextProvider = dagger.internal.InstanceFactory.create(context);
      // The values list is reachable only through this local factory, so SPayDataProvider is its
      // sole consumer.
      dagger.internal.Factory valuesProvider = dagger.internal.InstanceFactory.create(values);
      SPayDataProvider provider = new SPayDataProvider(appModule, contextProvider, valuesProvider, 0);
      // DoubleCheck makes the wrapped factory run at most once; every later get returns that first
      // result.
      this.catalogProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(provider));
      SPayCatalogModuleProvider catalogModule = new SPayCatalogModuleProvider(networkModule);
      this.catalogRepositoryProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(catalogModule));
      ru.dalvoza.data.motivation.ServiceProvider motivationProviderFactory = new ru.dalvoza.data.motivation.ServiceProvider(resourceProvider, 5);
      this.motivationProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(motivationProviderFactory));
      ProfileProvider accountModule = new ProfileProvider(profileModule, contextProvider);
      this.accountProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(accountModule));
      DynatraceModule_ProvideDynatraceActionReporterFactory employeeDataProvider = new DynatraceModule_ProvideDynatraceActionReporterFactory(displayHelper, motivationProvider);
      this.employeeProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(employeeDataProvider));
      // Order matters here. Each factory is built only after the fields it reads are assigned, and
      // because those fields are final, reading one earlier would not compile. Here
      // employeeProvider needs motivationProvider, stateProvider needs accountProvider and
      // employeeProvider, and sessionProvider needs stateProvider.
      StateProvider stateDataProvider = new StateProvider(componentHolder, accountProvider, employeeProvider);
      this.stateProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(stateDataProvider));
      SPayCoreProviderFactory sdkProvider = new SPayCoreProviderFactory(componentHolder, stateProvider);
      this.sessionProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(sdkProvider));
      ScopedProviderFactory sdkContextProvider = new ScopedProviderFactory(layoutHelper, 0);
      this.cardProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(sdkContextProvider));
      // The same RepositoryProvider instance is stored as clientModule and passed to
      // DynatraceInitializerFactory.
      RepositoryProvider hostingModule = new RepositoryProvider(motivationProvider, 0);
      this.clientModule = hostingModule;
      DynatraceInitializerFactory serviceFactory = new DynatraceInitializerFactory(animationModule, hostingModule);
      // AuthFlowFactory gathers the network module, the repository-backed factory and four cached
      // providers. It is not cached itself, and HttpClientProvider is the only thing it is passed
      // to.
      AuthFlowFactory authFlowFactory = new AuthFlowFactory(networkModule, serviceFactory, catalogRepositoryProvider,
                                                            motivationProvider, sessionProvider, employeeProvider);

      LoggingFactory loggingProvider = new LoggingFactory(networkModule);
      // httpClient feeds RetrofitProvider. The resulting authModule is the common root for the
      // checkout, auth, fingerprint and page-title providers built below.
      HttpClientProvider httpClient = new HttpClientProvider(networkModule, catalogProvider, authFlowFactory, loggingProvider);
      this.authModule = new RetrofitProvider(networkModule, httpClient);
      CheckoutProvider uiProvider = new CheckoutProvider(checkoutConfig, contextProvider, authModule);
      this.checkoutProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(uiProvider));
      // userModule (kind 0) wraps authModule. It is then shared by authRepository and by
      // authHelper, which is a second AuthHelper of kind 1 that wraps userModule rather than
      // authModule.
      AuthHelper userModule = new AuthHelper(networkModule, authModule, 0);
      this.authRepository = new ProviderFactory(networkModule, userModule);
      this.authHelper = new AuthHelper(networkModule, userModule, 1);
      // RetrofitServiceFactory with kind 2 takes its default branch, which returns a new
      // ErrorMapper on each get.
      this.unitProvider = new RetrofitServiceFactory(animationModule, 2);
        this.rootBinding = new ProductViewFactory(animationModule);
      SPayContextProvider featuresFactory = new SPayContextProvider(layoutHelper, contextProvider, cardProvider);
      this.featuresProvider = dagger.internal.DoubleCheck.provider(dagger.internal.Providers.asDaggerProvider(featuresFactory));
    FingerprintApiProvider fingerprintApiProvider = new FingerprintApiProvider(emptyHolder, contextProvider, authModule);
    DeliveryApiProvider employeeApiProvider = new DeliveryApiProvider(emptyHolder, 3);
    this.deliveryProvider = new DependencyProvider(emptyHolder, fingerprintApiProvider, employeeApiProvider, 1);
    SPayNetworkModuleProvider networkModuleProvider = new SPayNetworkModuleProvider(networkModule, authModule);
    this.apiProvider = new PageTitleApiProvider(networkModule, networkModuleProvider);
  }

  /**
   * Each call returns a new reporter, but all of them wrap the same cached object from
   * motivationProvider. If that object is not an SPayDataContract, the cast throws
   * ClassCastException.
   */
  public final DynatraceActionReporter createAuthScope() {
      return new DynatraceActionReporter((SPayDataContract) motivationProvider.get());
  }

  /**
   * Each call makes a new config around the same cached coil ImageLoader from checkoutProvider, so
   * every config shares one loader.
   */
  public final ImageLoaderConfig buildImageLoader() {
      coil.ImageLoader imageLoader = (coil.ImageLoader) checkoutProvider.get();
      return new ImageLoaderConfig(context, imageLoader);
  }
}
