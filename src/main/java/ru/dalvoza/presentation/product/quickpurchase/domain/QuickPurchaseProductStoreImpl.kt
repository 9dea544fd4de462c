/*
 * Implements the store entirely by delegating to one built by the factory's storeFactory. The
 * store starts in Initial.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

/**
 * At start the bootstrapper sends Action.Init to a new ExecutorImpl, and every message the
 * executor dispatches passes through Reducer.
 */
internal class QuickPurchaseProductStoreImpl(
    factory: QuickPurchaseProductStoreFactory,
) : QuickPurchaseProductStore,
	Store<QuickPurchaseProductStore.Intent2, QuickPurchaseProductStore.State, QuickPurchaseProductStore.Action> by factory.storeFactory
                .create(
                    name = "QuickPurchaseProductStore",
                    initialState = QuickPurchaseProductStore.State.Initial,
                    bootstrapper = SimpleBootstrapper(QuickPurchaseProductStoreFactory.Action.Init),
                    executorFactory = factory::ExecutorImpl,
                    reducer = QuickPurchaseProductStoreFactory.Reducer,
                ) {}
