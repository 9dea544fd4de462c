/*
 * Store implementation made entirely by delegation. The factory's MVIKotlin store factory builds
 * it with the factory's item list as initial state, a Unit-typed SimpleBootstrapper, a new
 * ExecutorImpl from the factory's constructor reference and the shared ReducerImpl.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupIntent
import ru.dalvoza.domain.NavigationGroupStore.NavigationGroupLabel
import ru.dalvoza.domain.NavigationGroupStore.State

public class NavigationGroupStoreWrapper(
    storeFactory: NavigationGroupStoreFactory,
) : NavigationGroupStore,
    Store<NavigationGroupIntent, State, NavigationGroupLabel> by storeFactory.storeFactory.create(
        name = "NavigationGroupStore",
        initialState = State(storeFactory.navGroupItemList),
        bootstrapper = SimpleBootstrapper<kotlin.Unit>(),
        executorFactory = storeFactory::ExecutorImpl,
        reducer = NavigationGroupStoreFactory.ReducerImpl,
    )
