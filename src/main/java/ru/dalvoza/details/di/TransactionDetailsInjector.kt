/*
 * Lazily assembles the transaction-details component on top of the app component held in
 * ComponentHolder. It wraps one DefaultStoreFactory and the app's secure storage, serving as
 * TransactionRepository, in providers for the store-factory provider. A formatter provider joins
 * that provider to feed the presenter factory inside TransactionDetailsComponent.
 */
package ru.dalvoza.details.di

import app.di.ComponentHolder as AppComponentHolder
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.dalvoza.details.domain.TransactionDetailsDependencies
import ru.dalvoza.details.domain.TransactionDetailsStoreFactory
import ru.dalvoza.details.domain.TransactionDetailsStoreFactoryProvider
import ru.dalvoza.details.presentation.TransactionDetailsFormatter
import ru.dalvoza.details.presentation.TransactionDetailsPresentationDependencies
import ru.dalvoza.details.presentation.TransactionDetailsPresenterFactory
import transactions.TransactionRepository

internal object TransactionDetailsInjector {

    /**
     * Built once, on first access. Kotlin's default lazy is synchronized, so concurrent first
     * reads share one instance. ComponentHolder.instance must already be set by then.
     */
    val component = lazy {
        // A missing instance throws IllegalStateException with this message; lazy caches nothing
        // when its initializer fails, so a later access retries.
        val app = checkNotNull(AppComponentHolder.instance) { "ComponentHolder.instance is not set" }
        // Created once here and captured, so every get() on the store-factory provider below
        // returns this same instance.
        val storeFactory = DefaultStoreFactory()
        val storeFactories = TransactionDetailsStoreFactoryProvider(
            TransactionDetailsDependencies(
                Provider<StoreFactory> { storeFactory },
                Provider<TransactionRepository> { app.getSecureStorage() },
            )
        )
        // Each get() builds a new formatter from app.context.
        val formatter = Provider { TransactionDetailsFormatter(app.context) }
        TransactionDetailsComponent(
            TransactionDetailsPresenterFactory(
                TransactionDetailsPresentationDependencies(
                    InstanceFactory.create<TransactionDetailsStoreFactory.Factory>(storeFactories),
                    formatter,
                )
            )
        )
    }
}
