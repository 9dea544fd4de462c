/*
 * Lazily builds one ShopDetailComponent and fills its provider fields from the app component and
 * the data component. Each source is wrapped in a dependency adapter before it reaches a factory.
 * The providers assigned first are chained into the presenter factory stored in detailProvider.
 */
package ru.dalvoza.detail.di

import core.AppComponent
import app.delivery2.LayoutHelper
import detail.ShopDetailComponent
import detail.ShopDetailComponent.AppComponentDependency
import detail.ShopDetailComponent.AuthDataSourceDependency
import detail.ShopDetailComponent.LocationAppDependency
import detail.ShopDetailComponent.LocationDependency
import detail.ShopDetailComponent.PresentationDependency
import detail.ShopDetailComponent.ShopsDataSourceDependency
import app.device.ProviderFactory2
import app.di.AppComponent as DataComponent
import modules.ModuleProviderFactory
import app.di10.NetworkModuleProvider
import ru.dalvoza.detail.domain.DetailDomainDependencies
import ru.dalvoza.detail.domain.DetailStoreFactoryProvider
import ru.dalvoza.detail.presentation.DetailPresentationDependencies
import ru.dalvoza.detail.presentation.DetailPresenterFactory
import ru.dalvoza.domain.SwitchingProvider
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.shop.GetShopByIdFactory
import ru.dalvoza.location.domain.GetCurrentLocationFactory

object ShopDetailInjector {

    /**
     * The value is built on first access and then reused. By default, by lazy is synchronized, so
     * concurrent first readers get the same component. Both holder INSTANCE values are read only
     * at that moment.
     */
    val component: ShopDetailComponent by lazy {
        val appComponent = AppComponent.Holder.INSTANCE
        val dataComponent = DataComponent.Holder.INSTANCE

        // Assignment order matters: detailProvider reads dataProvider, shopsFactory and networkProvider, so each must be assigned before it
        // is used.
        ShopDetailComponent().apply {
            // DoubleCheck.provider caches the module factory's result, so every read through
            // dataProvider yields the same instance.
            dataProvider = dagger.internal.DoubleCheck
                .provider(ModuleProviderFactory.create(LayoutHelper(), AppComponentDependency(appComponent)))

            shopsFactory = GetShopByIdFactory(
                ShopsDataSourceDependency(dataComponent),
            )
            // locationProvider is kept on the component; GetLocationImpl (networkProvider) takes the
            // application context and its fused location client.
            locationProvider = SwitchingProvider(
                GetCurrentLocationFactory.create(
                    LocationDependency(dataComponent),
                    LocationAppDependency(appComponent),
                ),
                0,
            )
            // Two separate LocationAppDependency wrappers around the same app component are
            // created here: one is passed directly and one goes through ProviderFactory2.
            networkProvider = NetworkModuleProvider(
                LocationAppDependency(appComponent),
                ProviderFactory2(LocationAppDependency(appComponent), 6),
            )
            // InstanceFactory.create turns an already built object into a provider returning that
            // object. It is used for the store factory provider and again for the finished
            // presenter factory. The auth use case factory is created inline and is not stored on
            // the component.
            detailProvider = DetailPresenterFactory(
                DetailPresentationDependencies(
                    dagger.internal.InstanceFactory.create(
                        DetailStoreFactoryProvider(
                            DetailDomainDependencies(
                                dataProvider,
                                shopsFactory,
                                networkProvider,
                                AuthUseCaseFactory.create(
                                    AuthDataSourceDependency(dataComponent),
                                ),
                            )
                        )
                    ),
                    PresentationDependency(appComponent),
                )
            ).let { dagger.internal.InstanceFactory.create(it) }
        }
    }
}
