package ru.dalvoza.di

import app.di2.DomainComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import core.AppComponent
import inject.InstanceFactory
import ru.dalvoza.domain.NameSuggestionsFactoryProvider
import ru.dalvoza.domain.ValueProviders
import ru.dalvoza.presentation.ContextBoundComponent
import ru.dalvoza.presentation.NameSuggestionsViewModelImpl

object NameSuggestionsInjector {

    /**
     * Built once on first access. Kotlin's default lazy is synchronized, so concurrent first
     * callers get the same component.
     */
    val component: PresentationComponent by lazy {
        val coreApi = AppComponent.Holder.INSTANCE
        val component = PresentationComponent()
        component.profileComponent = PresentationComponent.ProfileProvider(DomainComponent.INSTANCE)
        val storeFactory = DefaultStoreFactory()
        component.firstProvider = object : dagger.internal.Provider<StoreFactory> {
            override fun get(): StoreFactory = storeFactory
        }
        val storeCreator = NameSuggestionsFactoryProvider(ValueProviders(component.profileComponent, component.firstProvider))
        component.presenterFactory = dagger.internal.InstanceFactory.create<NameSuggestionsViewModelImpl.Factory>(
            object : NameSuggestionsViewModelImpl.Factory {
                override fun create(instanceKeeper: instancekeeper.DisposableStore, personName: String, type: String) =
                    NameSuggestionsViewModelImpl(storeCreator, ContextBoundComponent(coreApi.context), instanceKeeper, personName, type)
            }
        ) as InstanceFactory<*>
        component
    }
}
