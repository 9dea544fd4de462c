/*
 * Lazily assembles the MotivationComponent from AppComponent.INSTANCE the first time
 * component.value is read. It wires a DefaultStoreFactory and a transaction repository into
 * MotivationDependencies, then feeds the store factory and a status mapper into the view model
 * factory.
 */
package ru.dalvoza.main.di

import app.di.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import motivation.MotivationComponent
import ru.dalvoza.main.domain.MotivationDependencies
import ru.dalvoza.main.domain.MotivationStoreFactory
import ru.dalvoza.main.domain.MotivationStoreFactoryProvider
import ru.dalvoza.main.presentation.MotivationViewModelDependencies
import ru.dalvoza.main.presentation.MotivationViewModelFactory
import ru.dalvoza.main.presentation.StatusMapper
import transactions.TransactionRepository

internal object MotivationInjector {
    /**
     * Kotlin's default lazy runs this block once and is synchronized, so every caller gets the
     * same component.
     */
    val component = lazy {
        val appComponent: AppComponent = AppComponent.INSTANCE
        val deps = MotivationDependencies(
            dagger.internal.InstanceFactory.create<StoreFactory>(DefaultStoreFactory()),
            javax.inject.Provider<TransactionRepository> { appComponent.getSecureStorage() }
        )
        // storeFactory must exist before viewModelFactory, which wraps it.
        val storeFactory = dagger.internal.InstanceFactory.create<MotivationStoreFactory.FactoryHolder>(MotivationStoreFactoryProvider(deps))
        MotivationComponent(
            MotivationViewModelFactory(
                MotivationViewModelDependencies(
                    storeFactory,
                    javax.inject.Provider { StatusMapper(appComponent.context()) }
                )
            )
        )
    }
}
