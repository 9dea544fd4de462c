/*
 * Implements ShopDetailStore by delegating every Store member to a store built by the injected
 * store factory. It starts in Loading, and the bootstrapper dispatches LoadShop at startup, so
 * loading begins without any intent.
 */
package ru.dalvoza.detail.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.detail.domain.ShopDetailStore.Intent
import ru.dalvoza.detail.domain.ShopDetailStore.Label
import ru.dalvoza.detail.domain.ShopDetailStore.State
import ru.dalvoza.detail.domain.DetailStore as ShopDetailStoreFactory

internal class ShopDetailStoreImpl(
    factory: ShopDetailStoreFactory,
) : ShopDetailStore, Store<Intent, State, Label> by
factory.storeFactory.create(
    name = "ShopDetailStore",
    initialState = State.Loading,
    bootstrapper = SimpleBootstrapper(
        ShopDetailStoreFactory.Action.LoadShop,
    ),
    executorFactory = factory::ExecutorImpl,
    reducer = ShopDetailStoreFactory.ReducerImpl,
)
