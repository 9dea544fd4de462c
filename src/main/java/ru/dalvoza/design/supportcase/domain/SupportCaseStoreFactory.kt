/*
 * Creates the support-case store. On start, the bootstrapper sends Acknowledge, and the executor
 * calls the report use case for the initial throwable. The reducer then either swaps in the
 * resulting state or wraps the current one in Error. On success, the store also publishes the case
 * id as a label. On failure, a Retry intent restores the pre-error state and re-sends Acknowledge,
 * which repeats the report.
 */
package ru.dalvoza.design.supportcase.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.design.supportcase.domain.SupportCaseStore.Intent
import ru.dalvoza.design.supportcase.domain.SupportCaseStore.Label
import ru.dalvoza.design.supportcase.domain.SupportCaseStore.State
import ru.dalvoza.domain.crash.ReportSupportCase
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import rx.plusAssign

class SupportCaseStoreFactory(
    private val storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val reportSupportCase: ReportSupportCase
) {

    /**
     * Each call builds a separate store that delegates to storeFactory; the given throwable,
     * possibly null, seeds the ReportRequired state.
     */
    fun create(throwable: Throwable?): SupportCaseStore =
        object : SupportCaseStore, Store<Intent, State, Label> by storeFactory.create(
            name = "SupportCaseStore",
            initialState = State.ReportRequired(throwable),
            bootstrapper = SimpleBootstrapper(Action.Acknowledge),
            executorFactory = ::ExecutorImpl,
            reducer = Reducer
        ) {}

    internal sealed interface Message {
        class Failed(val error: Throwable) : Message

        class NewState(val newState: State) : Message
    }

    sealed interface Action {
        object Acknowledge : Action
    }

    /**
     * Failed wraps whatever state is current, so a failure in ReportRequired(t) becomes
     * Error(ReportRequired(t), e); NewState replaces the state outright.
     */
    internal object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<State, Message> {
        override fun State.reduce(msg: Message): State = when (msg) {
            is Message.Failed -> State.Error(previousState = this, error = msg.error)
            is Message.NewState -> msg.newState
        }
    }

    internal inner class ExecutorImpl : RxjavaExecutor<Intent, Action, State, Message, Label>() {

        override fun executeAction(action: Action, getState: () -> State) {
            super.executeAction(action, getState)
            // Only ReportRequired triggers a report; Acknowledge in Ready or Error does nothing,
            // so this path opens no second case after success.
            when (val state = getState()) {
                // A case opened without an error is still reported, under a generic one.
                is State.ReportRequired -> disposables += reportSupportCase(state.throwable ?: IllegalStateException("Support case without an error"))
                    .observeOn(schedulers.mainScheduler)
                    .subscribeBy(onError = { dispatch(Message.Failed(it)) }, onSuccess = {
                        val newState = State.Ready(supportCaseId = it)
                        dispatch(Message.NewState(newState))
                        publish(Label.CopySupportCaseId(it))
                    })
                is State.Ready -> {}
                is State.Error -> {}
            }
        }

        override fun executeIntent(
            intent: Intent,
            getState: () -> State
        ) {
            super.executeIntent(intent, getState)
            val state = getState()

            return when (intent) {
                // Retry outside Error is ignored. In Error, the previous state is dispatched first
                // so that the forwarded Acknowledge reads ReportRequired and reports again.
                Intent.Retry -> {
                    when (state) {
                        is State.Error -> {
                            dispatch(Message.NewState(state.previousState))
                            forward(Action.Acknowledge)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

}
