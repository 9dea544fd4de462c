package ru.dalvoza.di

import coreapi.CoreApi
import dataapi.DataApi
import inject.CachingProvider
import inject.InstanceFactory
import networkdi.ApiServiceFactory
import networkmodule.NetworkModule
import ru.dalvoza.domain.GetNavigationGroups
import ru.dalvoza.domain.GetNavigationGroupsFactory
import ru.dalvoza.presentation.NavigationGroupPresenterCreator
import ru.dalvoza.presentation.NavigationGroupPresenterFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.presentation.referral.ReferralSharingFactory
import userdomain.UserDataInteractor

public object NavigationGroupInjector {

    /**
     * Built once on first access under the default synchronized lazy, then reused.
     */
    val component: ReferralComponent2 by lazy {
        val coreApi = CoreApi.INSTANCE
        val dataApi = DataApi.INSTANCE
        val networkModule = NetworkModule()
        val component = ReferralComponent2()
        // Stored first because the service factory and GetNavigationGroups both read it from the
        // component.
        component.apiClientProvider = ReferralComponent2.ApiClientProvider(coreApi)
        component.apiServiceProvider = CachingProvider.wrap(
            ApiServiceFactory.create(networkModule, component.apiClientProvider)
        )
        // Must come before the sharing factory, which is built from it.
        component.referralLinkFactory = ReferralLinkFactory.create(
            ReferralComponent2.ReferralConfigProvider(coreApi),
            ReferralComponent2.ReferralResourcesProvider(coreApi)
        )
        component.referralSharingFactory = ReferralSharingFactory.create(component.referralLinkFactory)
        val userDataSourceProvider = ReferralComponent2.UserDataSourceProvider(dataApi)
        val userDataInteractor = UserDataInteractor(userDataSourceProvider)
        // Receives the provider instances held on the component, so the component and the use case
        // share them.
        val getNavigationGroups = GetNavigationGroups(
            component.apiServiceProvider,
            component.referralSharingFactory,
            component.referralLinkFactory,
            component.apiClientProvider,
            userDataInteractor
        )
        val getNavigationGroupsFactory = InstanceFactory.create(GetNavigationGroupsFactory(getNavigationGroups))
        val presenterCreator = NavigationGroupPresenterCreator(
            getNavigationGroupsFactory,
            ReferralComponent2.RouterProvider(coreApi),
            ReferralComponent2.ProfileDataSourceProvider(dataApi)
        )
        component.presenterFactory = InstanceFactory.create(NavigationGroupPresenterFactory(presenterCreator))
        component
    }
}
