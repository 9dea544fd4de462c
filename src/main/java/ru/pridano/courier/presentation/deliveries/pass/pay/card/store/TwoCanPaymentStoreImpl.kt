package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as d_2
import com.arkivanov.mvikotlin.core.store.Store as e_2

/**
 * All store behaviour comes from storeFactory.a. It starts in Idle, with Action.Start given to the
 * bootstrapper.
 */
class TwoCanPaymentStoreImpl(
        twoCanStore: TwoCanPaymentStoreFactory
) : PaymentStore, e_2<PaymentStore.Intent, PaymentStore.State, PaymentStore.Label> by twoCanStore.storeFactory.create(
        name = "TwoCanPaymentStore",
        initialState = PaymentStore.State.Idle,
        bootstrapper = d_2(TwoCanPaymentStoreFactory.Action.Start),
        executorFactory = twoCanStore::ExecutorImpl,
        reducer = TwoCanPaymentStoreFactory.ReducerImpl
)
