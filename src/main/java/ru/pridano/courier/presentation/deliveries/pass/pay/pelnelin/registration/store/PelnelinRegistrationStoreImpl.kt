/*
 * Runs the tap-to-phone registration as an MVIKotlin store whose reducer returns each message as
 * the new state, so every dispatch replaces the state. Start or Retry begins registration only
 * from Idle or UnexpectedError. Registration shows Loading and loads the employee profile on the
 * IO scheduler. Credentials move the store to PelnelinRegistration and publish Submit with them,
 * while an empty result or an error leads to UnexpectedError. A Completed result ends in Activated
 * plus Exit on Success, or in Verifying on Pending. Cancel and Dismiss publish Exit in any state.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store

import app.payment.AccessCodeResult
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.profile.employee.EmployeeProfileLoader
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore.Action
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore.Effect
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore.State
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Registers the employee for tap-to-phone payments: the back end registers the employee
 * (POST api/employees/{id}/register-ibox/) and hands back the credentials, which go to the
 * tap-to-phone app; its access code ends the registration.
 */
class PelnelinRegistrationStoreImpl(
    storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val profileLoader: EmployeeProfileLoader,
) : PelnelinRegistrationStore, Store<Action, State, Effect> by storeFactory.create(
    name = "PelnelinRegistrationStore",
    initialState = State.Idle,
    executorFactory = { ExecutorImpl(schedulers, profileLoader) },
    reducer = Reducer<State, State> { it },
) {
    // Cancel is handled in every state, so back always produces an Exit effect.
    override fun finish() = accept(Action.Cancel)

    // The store's Action type serves as the executor's intent, and there are no bootstrapper
    // actions (Nothing).
    private class ExecutorImpl(
        private val schedulers: SchedulerProvider,
        private val profileLoader: EmployeeProfileLoader,
    ) : RxjavaExecutor<Action, Nothing, State, State, Effect>() {

        override fun executeIntent(intent: Action, getState: () -> State) {
            val state = getState()
            when (intent) {
                // In Loading, PelnelinRegistration, Verifying, Activated or Error, a Start or
                // Retry is dropped, so repeated subscriptions never start a second request.
                Action.Start, Action.Retry -> if (state == State.Idle || state is State.UnexpectedError) register(state)
                is Action.Completed -> when (val result = intent.result) {
                    is AccessCodeResult.Success -> {
                        // The state changes before the Exit label, so observers of the state see
                        // Activated first.
                        dispatch(State.Activated)
                        publish(Effect.Exit(null))
                    }
                    // Pending leaves the screen waiting in Verifying, with no exit.
                    AccessCodeResult.Pending -> dispatch(State.Verifying)
                }
                Action.Cancel, Action.Dismiss -> publish(Effect.Exit(null))
                else -> Unit
            }
        }

        // previous is the state before Loading, either Idle or an earlier UnexpectedError, and it
        // is carried inside the new error state.
        private fun register(previous: State) {
            dispatch(State.Loading)
            // Results are observed on the main scheduler because dispatch and publish must run on
            // the main thread. The subscription is disposed together with the store.
            disposables += profileLoader.loadEmployeeProfile()
                .subscribeOn(schedulers.ioScheduler)
                .observeOn(schedulers.mainScheduler)
                .subscribeBy(
                    onSuccess = { credentials ->
                        val value = credentials.orElse(null)
                        if (value == null) {
                            // An empty Optional counts as an error, and its message "No
                            // credentials" becomes the error screen's description.
                            dispatch(State.UnexpectedError(previous, IllegalStateException("No credentials")))
                        } else {
                            dispatch(State.PelnelinRegistration(value))
                            // The state is set first, then Submit hands the credentials to whoever
                            // collects the labels.
                            publish(Effect.Submit(value))
                        }
                    },
                    onError = { dispatch(State.UnexpectedError(previous, it)) },
                )
        }
    }
}
