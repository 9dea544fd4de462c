/*
 * Builds the payment store by delegating every PaymentStore call to a store made by the factory's
 * storeFactory. The store starts in Idle, the bootstrapper sends Action.Start, and executors are
 * created through the ExecutorImpl constructor reference.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

class TwoCanPaymentStoreImpl(
        twoCanStore: TwoCanPaymentStoreFactory
) : PaymentStore, Store<PaymentStore.Intent, PaymentStore.State, PaymentStore.Label> by twoCanStore.storeFactory.create(
        name = "TwoCanPaymentStore",
        initialState = PaymentStore.State.Idle,
        bootstrapper = SimpleBootstrapper(TwoCanPaymentStoreFactory.Action.Start),
        executorFactory = twoCanStore::ExecutorImpl,
        reducer = TwoCanPaymentStoreFactory.ReducerImpl
)
