/*
 * Drives a screen for picking a paired Bluetooth card terminal, using an MVIKotlin store built on
 * RxJava. The bootstrapper's Refresh action goes to the executor, which looks at the current State
 * and runs one step. In Idle it checks permission and Bluetooth, in Loading it asks for
 * permission, and in Empty it reads the bonded devices. Each step dispatches a Message2 that
 * ReducerImpl turns into the next State. Screen intents either publish a Label carrying the
 * payment router result, or move the state and refresh again.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

import bluetooth.BluetoothDevice2
import bluetooth.GetBondedBluetoothDevices
import bluetooth.IsBluetoothEnabled
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import io.reactivex.Completable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import app.delivery2.TerminalDevice
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.device.permissions.error.PermissionDeniedPermanentlyException
import ru.dalvoza.domain.device.permissions.error.PermissionNotGrantedException
import ru.dalvoza.domain.device.permissions.error.UserRoutedToSettingsForPermissionResolving
import ru.dalvoza.domain.permissions.PermissionState
import ru.dalvoza.domain.permissions.PermissionsCheck
import ru.dalvoza.domain.permissions.RequestPermissionUseCase
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor
import ru.pridano.courier.R
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.Intent2
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.Label
import ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store.ChooseTerminalStore.State

/**
 * Holds the use cases the executor calls; storeFactory is public because StoreImpl reads it to
 * build the inner store.
 */
class ChooseTerminalStoreFactory(
        val storeFactory: StoreFactory,
        private val schedulers: SchedulerProvider,
        private val isBluetoothEnabled: IsBluetoothEnabled,
        private val getBondedBluetoothDevices: GetBondedBluetoothDevices,
        private val resourceManager: ChooseTerminalScreenView,
        private val requestBluetoothPermissions: RequestPermissionUseCase,
        private val hasBluetoothPermissions: PermissionsCheck,
) {

    /**
     * Refresh is the only action, and what it does depends wholly on the state at the moment it
     * runs.
     */
    sealed interface Action {
        object Refresh : Action
    }

    /**
     * Results of executor work; ReducerImpl maps each one to exactly one State.
     */
    sealed interface Message2 {
        data class TerminalsLoaded(val devices: List<BluetoothDevice2>) : Message2
        class StateChanged(val newState: State) : Message2
        class ErrorOccurred(val err: Throwable) : Message2
    }

    /**
     * Inner, so that each executor can reach the factory's use cases; StoreImpl asks for a new one
     * per store.
     */
    inner class ExecutorImpl : RxjavaExecutor<Intent2, Action, State, Message2, Label>() {
        override fun executeIntent(intent: Intent2, getState: () -> State) {
            super.executeIntent(intent, getState)
            // The state is read once, before any dispatch in the branches below.
            val state = getState()
            when (intent) {
                Intent2.GrantBluetoothPermissions -> publish(Label.Closed)
                Intent2.RetryLoading -> forward(Action.Refresh)
                // Resets to Idle first, so the Refresh that follows runs the permission and
                // Bluetooth check from the start.
                Intent2.ChangePaymentMethod -> {
                    dispatch(Message2.StateChanged(State.Idle))
                    forward(Action.Refresh)
                }
                Intent2.Back -> publish(Label.Opened)
                Intent2.Refresh -> {
                    val result = TwoCanPaymentRouter.Result.Completed
                    publish(Label.ResultReceived(result))
                }
                is Intent2.SelectTerminal -> {
                    // Selection is ignored unless the device list is showing; the chosen device's
                    // name and address are copied into a TerminalDevice for the router result.
                    if (state is State.SelectTerminal) {
                        val terminalDevice = intent.device.run {
                            TerminalDevice(
                                name = name,
                                address = address
                            )
                        }
                        val result = TwoCanPaymentRouter.Result.DeviceSelected(terminalDevice)
                        publish(Label.ResultReceived(result))
                    }
                }
                Intent2.Close -> {
                    // From UnexpectedError(previous, err), Close restores previous (for example
                    // Empty) and runs Refresh right away, so the bonded devices are read again; in
                    // any other state Close does nothing.
                    if (state is State.UnexpectedError) {
                        // let's reFetch!
                        dispatch(Message2.StateChanged(state.previousState))
                        // Runs the step at once rather than forwarding it; the step is picked from
                        // getState() after the dispatch above.
                        executeAction(Action.Refresh, getState)
                    }
                }
                Intent2.EnableBluetooth -> {
                    val result = TwoCanPaymentRouter.Result.Completed
                    publish(Label.ResultReceived(result))
                }
            }
        }


        /**
         * Picks one step by the current state. A full pass with permission granted and Bluetooth
         * on goes from Idle to Empty, forwards a Refresh, then reaches SelectTerminal with the
         * bonded devices.
         */
        override fun executeAction(action: Action, getState: () -> State) {
            super.executeAction(action, getState)
            val state = getState()
            when {
                state is State.Idle -> {
                    // Every value from observeGranted re-runs the check. No permission gives
                    // Loading, permission with Bluetooth off gives Searching, and both together
                    // give Empty plus another Refresh. Loading and Searching forward nothing, so
                    // the next step waits for a later Refresh.
                    disposables += hasBluetoothPermissions.observeGranted()
                        .flatMapCompletable { hasBluetoothPermissions ->
                            if (hasBluetoothPermissions) {
                                isBluetoothEnabled.buildObservable(NoParams)
                                    .flatMapCompletable { isEnabled ->
                                        if (isEnabled)
                                            Completable.fromAction {
                                                dispatch(Message2.StateChanged(State.Empty))
                                                forward(Action.Refresh)
                                            }
                                        else
                                            Completable.fromAction {
                                                dispatch(Message2.StateChanged(State.Searching))
                                            }
                                    }
                            } else {
                                Completable.fromAction {
                                    dispatch(Message2.StateChanged(State.Loading))
                                }
                            }
                        }
                        .subscribeBy(
                            onError = { dispatch(Message2.ErrorOccurred(it)) },
                            onComplete = {}
                        )
                }

                state is State.Loading -> {
                    // Asks for the Bluetooth permission, showing a settings message; on completion
                    // the state returns to Idle without a Refresh. The three permission-flow
                    // errors leave the state at Loading, and any other error becomes
                    // UnexpectedError.
                    disposables += requestBluetoothPermissions
                            .execute(PermissionState.SettingsOpeningState(
                                    message = resourceManager.getFormattedString(
                                            R.string.dating_settings_status,
                                    )
                            ))
                            .subscribeBy(
                                    onError = { error ->
                                        when (error) {
                                            is UserRoutedToSettingsForPermissionResolving,
                                            is PermissionDeniedPermanentlyException,
                                            is PermissionNotGrantedException -> {
                                                // do nothing
                                            }
                                            else -> dispatch(Message2.ErrorOccurred(error))
                                        }
                                    },
                                    onComplete = {
                                        dispatch(Message2.StateChanged(State.Idle))
                                    }
                            )
                }

                state is State.Empty -> {
                    // Reads the paired devices once; an empty list still gives SelectTerminal,
                    // just with no entries.
                    disposables += getBondedBluetoothDevices.buildObservable(NoParams)
                        .subscribeBy(
                            onError = { dispatch(Message2.ErrorOccurred(it)) },
                            onSuccess = { terminals -> dispatch(Message2.TerminalsLoaded(terminals)) }
                        )
                }

                // These states wait on the user: Refresh does nothing here, so RetryLoading from
                // them has no effect.
                state is State.Searching ||
                        state is State.SelectTerminal -> {
                    // do nothing
                }

                state is State.UnexpectedError -> {
                    // do nothing
                }
            }
        }
    }

    /** A new store of the flow; it starts at Idle and runs its first step at once. */
    fun create(): ChooseTerminalStore = StoreImpl(this)

    object ReducerImpl : Reducer<State, Message2> {
        // ErrorOccurred wraps the current state as previousState so that Close can return to it;
        // the other two messages ignore the current state.
        override fun State.reduce(msg: Message2): State = when (msg) {
            is Message2.ErrorOccurred -> State.UnexpectedError(this, msg.err)
            is Message2.StateChanged -> msg.newState
            is Message2.TerminalsLoaded -> State.SelectTerminal(msg.devices)
        }
    }
}
