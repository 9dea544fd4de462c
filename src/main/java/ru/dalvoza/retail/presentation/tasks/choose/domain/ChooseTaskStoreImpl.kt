package ru.dalvoza.retail.presentation.tasks.choose.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

/**
 * Starts in LoadingState2 and the bootstrapper sends Done once, so the loading guard in
 * executeAction passes when the store is created.
 */
internal class ChooseTaskStoreImpl(
    factory: ChooseTaskStoreFactory,
) : ChooseTaskStore,
    Store<ChooseTaskStore.Intent2, ChooseTaskStore.State, ChooseTaskStore.Label> by factory.storeFactory.create(
        name = "ChooseTaskStore",
        initialState = ChooseTaskStore.State.LoadingState2,
        bootstrapper = SimpleBootstrapper(ChooseTaskStoreFactory.Intent2.Done),
        executorFactory = { factory.ExecutorImpl() },
        reducer = ChooseTaskStoreFactory.Reducer,
    )
