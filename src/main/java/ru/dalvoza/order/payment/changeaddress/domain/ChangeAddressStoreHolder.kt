/*
 * Builds the store with the factory's MVIKotlin store factory and exposes it through
 * ChangeAddressStore by delegation. The store starts in Loading; its bootstrapper hands the
 * LoadAddresses action to an ExecutorImpl made by factory::ExecutorImpl, and ChangeAddressReducer
 * applies the resulting messages.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import ru.dalvoza.order.payment.changeaddress.domain.store.ChangeAddressStoreFactory

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class ChangeAddressStoreHolder(factory: ChangeAddressStoreFactory)
    : ChangeAddressStore,
    Store<ChangeAddressStore.ChangeAddressIntent,
            ChangeAddressStore.ChangeAddressState,
            ChangeAddressStore.ChangeAddressLabel> by factory.storeFactory.create(
    name = "ChangeAddressStore",
    initialState = ChangeAddressStore.ChangeAddressState.Loading,
    bootstrapper = SimpleBootstrapper(ChangeAddressStoreFactory.ChangeAddressAction.LoadAddresses),
    executorFactory = factory::ExecutorImpl,
    reducer = ChangeAddressStoreFactory.ChangeAddressReducer,
)
