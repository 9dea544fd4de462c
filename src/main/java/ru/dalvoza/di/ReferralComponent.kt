package ru.dalvoza.di

import coreapi.CoreApi
import dataapi.DataApi
import inject.CachingProvider
import inject.InstanceFactory
import networkdi.ApiServiceFactory
import networkmodule.NetworkModule
import referraldomain.ReferralCommonInteractor
import referraldomain.ReferralDataInteractor
import ru.dalvoza.data.catalog.CatalogSwitchingProvider
import ru.dalvoza.presentation.referral.ReferralScreenPresenterCreator
import ru.dalvoza.presentation.referral.ReferralScreenPresenterFactory
import ru.dalvoza.presentation.referral.ReferralSharingPresenterCreator
import ru.dalvoza.presentation.referral.ReferralSharingPresenterFactory

public interface ReferralComponent {

    object ReferralComponentHolder {

        @Volatile
        lateinit var INSTANCE: CatalogComponent

        // Builds the component on first access and wires its providers
        @JvmStatic
        fun getInstance(): ReferralComponent {
            // Built on the first call. Later calls return the same stored component.
            if (!::INSTANCE.isInitialized) {
                val coreApi = CoreApi.INSTANCE
                val dataApi = DataApi.INSTANCE
                val networkModule = NetworkModule()
                val component = CatalogComponent()
                val catalogDataProvider = CatalogComponent.CatalogDataProvider(coreApi)
                // Catalog and API service providers are stored on the component because the
                // presenter creators below read them back from it.
                component.catalogProvider = CatalogSwitchingProvider(catalogDataProvider, 1)
                component.apiServiceProvider = CachingProvider.wrap(
                        ApiServiceFactory.create(networkModule, CatalogComponent.ApiClientProvider(coreApi))
                )
                val dataSourceProvider = CatalogComponent.DataSourceProvider(dataApi)
                // Must be assigned before the sharing presenter creator reads it from the
                // component.
                component.referralDataInteractor = ReferralDataInteractor(dataSourceProvider)
                val commonDataSourceProvider = CatalogComponent.CommonDataSourceProvider(dataApi)
                val referralCommonInteractor = ReferralCommonInteractor(commonDataSourceProvider)
                val routerProvider = CatalogComponent.RouterProvider(coreApi)
                val sharingPresenterCreator = ReferralSharingPresenterCreator(
                        component.apiServiceProvider,
                        component.referralDataInteractor,
                        referralCommonInteractor,
                        routerProvider
                )
                // The sharing factory is built first because the screen presenter creator takes it
                // as input.
                val sharingPresenterFactory = InstanceFactory.create(
                        ReferralSharingPresenterFactory(sharingPresenterCreator)
                )
                val screenPresenterCreator = ReferralScreenPresenterCreator(
                        component.catalogProvider,
                        sharingPresenterFactory
                )
                component.referralScreenPresenterFactory = InstanceFactory.create(
                        ReferralScreenPresenterFactory(screenPresenterCreator)
                )
                // Assigned last, so isInitialized becomes true only after every provider is wired.
                INSTANCE = component
            }
            return INSTANCE
        }
    }
}
