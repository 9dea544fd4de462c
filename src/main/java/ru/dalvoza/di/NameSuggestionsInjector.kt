/*
 * Builds one PresentationComponent for the name suggestions feature on first access and reuses it
 * after that. AppComponent.Holder.INSTANCE and DomainComponent.INSTANCE must be set before that
 * first access.
 */
package ru.dalvoza.di

import app.di2.DomainComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.AppComponent
import dagger.internal.InstanceFactory
import ru.dalvoza.domain.NameSuggestionsFactoryProvider
import ru.dalvoza.domain.ValueProviders
import app.referral3.ServiceFactory
import ru.dalvoza.presentation.NameSuggestionsComponentFactory
import ru.dalvoza.presentation.NameSuggestionsDependencies
import ru.dalvoza.presentation.NameSuggestionsViewModelImpl

object NameSuggestionsInjector {

    val component: PresentationComponent by lazy {
        val coreApi = AppComponent.Holder.INSTANCE
        val component = PresentationComponent()
        component.profileComponent = PresentationComponent.ProfileProvider(DomainComponent.INSTANCE)
        val storeFactory = DefaultStoreFactory()
        // This provider hands out the same DefaultStoreFactory on every get, so every store built
        // through it shares that factory.
        component.firstProvider = object : dagger.internal.Provider<StoreFactory> {
            override fun get(): StoreFactory = storeFactory
        }
        // The lambda passed below returns this single creator each time instead of building a new
        // one.
        val storeCreator = NameSuggestionsFactoryProvider(ValueProviders(component.profileComponent, component.firstProvider))
        // ServiceFactory's id 3 builds the ContextBoundComponent (resource strings) from the app's Context.
        val dependencies = NameSuggestionsDependencies({ storeCreator }, ServiceFactory({ coreApi.context }, 3))
        // Dagger's InstanceFactory returns this one NameSuggestionsComponentFactory from every
        // get.
        component.presenterFactory = dagger.internal.InstanceFactory.create<NameSuggestionsViewModelImpl.Factory>(
            NameSuggestionsComponentFactory(dependencies)
        ) as InstanceFactory<*>
        component
    }
}
