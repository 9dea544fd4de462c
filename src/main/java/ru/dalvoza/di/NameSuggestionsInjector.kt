package ru.dalvoza.di

import coreapi.CoreApi
import dataapi.DataApi
import inject.CachingProvider
import inject.InstanceFactory
import networkdi.ApiServiceFactory
import networkmodule.NetworkModule
import ru.dalvoza.domain.GetNameSuggestions
import ru.dalvoza.domain.GetNameSuggestionsFactory
import ru.dalvoza.presentation.NameSuggestionsPresenterCreator
import ru.dalvoza.presentation.NameSuggestionsPresenterFactory
import switching.SwitchingProvider

object NameSuggestionsInjector {

    /**
     * Built once on first access. Kotlin's default lazy is synchronized, so concurrent first
     * callers get the same component.
     */
    val component: PresentationComponent by lazy {
        val coreApi = CoreApi.INSTANCE
        val dataApi = DataApi.INSTANCE
        val networkModule = NetworkModule()
        val component = PresentationComponent()
        // Assigned before GetNameSuggestions reads it back from the component.
        component.dataSourceProvider = PresentationComponent.SuggestionsDataSourceProvider(dataApi)
        val apiServiceProvider = CachingProvider.wrap(
            ApiServiceFactory.create(networkModule, PresentationComponent.ApiClientProvider(coreApi))
        )
        // The same provider object is held by the component and passed to GetNameSuggestions.
        component.apiServiceProvider = apiServiceProvider
        val getNameSuggestions = GetNameSuggestions(component.dataSourceProvider, apiServiceProvider)
        val getNameSuggestionsFactory = InstanceFactory.create(GetNameSuggestionsFactory(getNameSuggestions))
        val resourcesProvider = PresentationComponent.ResourcesProvider(coreApi)
        val switchingProvider = SwitchingProvider(resourcesProvider, 3)
        val presenterCreator = NameSuggestionsPresenterCreator(getNameSuggestionsFactory, switchingProvider)
        component.presenterFactory = InstanceFactory.create(NameSuggestionsPresenterFactory(presenterCreator))
        component
    }
}
