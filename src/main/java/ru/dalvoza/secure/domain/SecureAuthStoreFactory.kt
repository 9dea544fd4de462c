package ru.dalvoza.secure.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.common.CombinedLogout
import ru.dalvoza.secure.domain.SecureAuthStore.Intent2
import ru.dalvoza.secure.domain.SecureAuthStore.Label
import ru.dalvoza.secure.domain.SecureAuthStore.State

internal class SecureAuthStoreFactory(
    private val storeFactory: StoreFactory,
    private val combinedLogout: CombinedLogout
) {

    fun create(): SecureAuthStore =
        object : SecureAuthStore,
            Store<Intent2, State, Label> by storeFactory.create(
                name = "SecureAuthStore",
                initialState = State.Loading,
                bootstrapper = SimpleBootstrapper(Action.NextStep),
                executorFactory = ::ExecutorImpl,
                reducer = Reducer
            ) {}

    private inner class ExecutorImpl : CoroutineExecutor<Intent2, Action, State, Message, Label>() {
        override fun executeIntent(intent: Intent2) {
            // Every intent, whatever its kind, logs the customer out and then sends ToAuth. The
            // label goes out only after customerLogout returns, so if that call throws, no label
            // is published.
            scope.launch {
                combinedLogout.customerLogout()
                publish(Label.ToAuth)
            }
        }
    }

    private sealed interface Action {
        data object NextStep : Action
    }

    private sealed interface Message

    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
        /**
         * Message has no subtypes, so this reducer never changes state and the store stays in
         * Loading.
         */
        override fun State.reduce(msg: Message): State = this
    }
}
