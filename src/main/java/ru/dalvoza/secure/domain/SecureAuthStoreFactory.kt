/*
 * Builds the PIN-code store on MVIKotlin by wiring a bootstrapper, a coroutine executor and a
 * reducer. At start the bootstrapper sends NextStep, and the executor reads the saved pin to
 * choose between PinSetup and PinEntrance. The executor handles each intent by dispatching Msg
 * values, which the reducer folds into State, and by publishing labels for navigation and errors.
 * The reducer appends typed symbols and stops once the input reaches four characters. The executor
 * then reads the updated state to advance steps, compare pins, save the pin and trigger logout.
 */
package ru.dalvoza.secure.domain

import biometric.BiometricDataSource
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.domain.common.CombinedLogout
import ru.dalvoza.secure.domain.SecureAuthStore.Intent2
import ru.dalvoza.secure.domain.SecureAuthStore.Label
import ru.dalvoza.secure.domain.SecureAuthStore.State

/**
 * Holds the biometric data source, which supplies the saved pin and the biometric flags, and the
 * logout used by Forgot. Each create() call builds a separate store through storeFactory.
 */
class SecureAuthStoreFactory(
    private val storeFactory: StoreFactory,
    private val pinBiometricDataSource: BiometricDataSource,
    private val combinedLogout: CombinedLogout
) {

    /**
     * The anonymous object delegates every Store member to the store built by storeFactory, so it
     * only adds the SecureAuthStore type. executorFactory is a constructor reference, so each
     * store gets its own ExecutorImpl bound to this factory's dependencies.
     */
    fun create(): SecureAuthStore =
        object : SecureAuthStore,
            Store<Intent2, State, Label> by storeFactory.create(
                name = "SecureAuthStore",
                initialState = State.Loading,
                bootstrapper = SimpleBootstrapper(Action.NextStep),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    /**
     * NewState replaces the whole state. NewStepState and NewSymbol act only on Ready and leave
     * Loading unchanged.
     */
    private object ReducerImpl : Reducer<SecureAuthStore.State, Msg> {
        override fun SecureAuthStore.State.reduce(msg: Msg): SecureAuthStore.State {
            return when (msg) {
                is Msg.NewState -> msg.newState
                is Msg.NewStepState -> if (this is SecureAuthStore.State.Ready) {
                    copy(stepState = msg.newStepState)
                } else this

                is Msg.NewSymbol -> if (this is SecureAuthStore.State.Ready) {
                    // Appends the symbol only while the input is shorter than four characters. For
                    // example, "123" plus "4" gives "1234", but a further "5" leaves "1234".
                    // AskBiometric and PinSuccess pass through unchanged.
                    copy(
                        stepState = when (val ss = stepState) {
                            is SecureAuthStore.State.StepState.PinSetup -> SecureAuthStore.State.StepState.PinSetup(
                                if (ss.currentPin.length < 4)
                                    ss.currentPin + msg.newSymbol
                                else
                                    ss.currentPin
                            )

                            is SecureAuthStore.State.StepState.PinRepeat -> ss.copy(
                                currentPin = if (ss.currentPin.length < 4)
                                    ss.currentPin + msg.newSymbol
                                else
                                    ss.currentPin
                            )

                            is SecureAuthStore.State.StepState.PinEntrance -> ss.copy(
                                currentPin = if (ss.currentPin.length < 4)
                                    ss.currentPin + msg.newSymbol
                                else
                                    ss.currentPin
                            )

                            else -> ss
                        }
                    )
                } else {
                    this
                }
            }
        }
    }

    /**
     * Gives out the factory; SecureDomainFactory builds a new one on each call.
     */
    interface StoreHolder {
        fun getStore(): SecureAuthStoreFactory
    }

    /**
     * Internal results that the executor dispatches. NewState accepts only Ready, so the reducer
     * never returns to Loading.
     */
    private sealed interface Msg {

        class NewState(
            val newState: SecureAuthStore.State.Ready,
        ) : Msg

        class NewStepState(
            val newStepState: SecureAuthStore.State.StepState,
        ) : Msg

        class NewSymbol(
            val newSymbol: String
        ) : Msg
    }

    /**
     * NextStep is the only action, and the bootstrapper sends it once when the store starts.
     */
    private sealed interface Action {
        data object NextStep : Action

    }


    /**
     * Declared as an inner class so it can reach the factory's data source and logout.
     */
    private inner class ExecutorImpl :
        CoroutineExecutor<SecureAuthStore.Intent2, Action, SecureAuthStore.State, Msg, SecureAuthStore.Label>() {
        /**
         * Only turns Loading into Ready. If the state is already Ready, the action has no effect.
         */
        override fun executeAction(action: Action) {
            val state = state()

            if (state is SecureAuthStore.State.Loading) {
                // A null saved pin means no pin exists yet, so setup starts. Otherwise entrance
                // starts with an empty input and zero errors, and biometric login is offered only
                // when biometrics are both available and enabled.
                val savedPin = pinBiometricDataSource.loadPinCode()
                val newState = SecureAuthStore.State.Ready(
                    if (savedPin == null) {
                        SecureAuthStore.State.StepState.PinSetup("")
                    } else {
                        SecureAuthStore.State.StepState.PinEntrance(
                            currentPin = "",
                            targetPin = savedPin,
                            errorCount = 0,
                            isBiometricAllowed = pinBiometricDataSource.isBiometricAvailable() && pinBiometricDataSource.isBiometricEnabled()
                        )
                    }
                )
                dispatch(Msg.NewState(newState))
            } else if (state is SecureAuthStore.State.Ready) {
                // Already initialized, nothing to do
            }
        }

        /**
         * EraseSymbol and NewSymbol are ignored while Loading, based on this captured state. The
         * other intents act in any state.
         */
        override fun executeIntent(intent: SecureAuthStore.Intent2) {
            val state = state()

            when (intent) {
                is SecureAuthStore.Intent2.BiometricPrefChosen -> {
                    // Stores the choice and then signals NextScreen. The store's state is left as
                    // it is.
                    pinBiometricDataSource.setBiometricEnabled(intent.isBiometricAllowed)
                    publish(SecureAuthStore.Label.NextScreen)
                }

                // Removes the last character of the current input. On an empty input, dropLast(1)
                // gives an empty string, and steps without input are dispatched back unchanged.
                SecureAuthStore.Intent2.EraseSymbol -> {
                    if (state is SecureAuthStore.State.Ready) {
                        dispatch(
                            Msg.NewStepState(
                                when (val stepState = state.stepState) {
                                    is SecureAuthStore.State.StepState.PinSetup -> SecureAuthStore.State.StepState.PinSetup(
                                        stepState.currentPin.dropLast(1)
                                    )

                                    is SecureAuthStore.State.StepState.PinRepeat -> stepState.copy(
                                        currentPin = stepState.currentPin.dropLast(1)
                                    )

                                    is SecureAuthStore.State.StepState.PinEntrance -> stepState.copy(
                                        currentPin = stepState.currentPin.dropLast(1)
                                    )

                                    else -> stepState
                                }
                            )
                        )
                    }
                }

                SecureAuthStore.Intent2.Forgot -> {
                    // ToAuth is published only after combinedLogout.logout() returns, so
                    // listeners never navigate before the logout finishes.
                    scope.launch {
                        combinedLogout.logout()
                        publish(SecureAuthStore.Label.ToAuth)
                    }
                }

                is SecureAuthStore.Intent2.NewSymbol -> {
                    if (state is SecureAuthStore.State.Ready) {
                        dispatch(Msg.NewSymbol(intent.newSymbol))
                        // Reads state() again instead of using the captured state, so the checks
                        // see the input after the reducer has appended the symbol. For example,
                        // "123" plus "4" is seen here as "1234". Ready stays Ready under
                        // NewSymbol, so the cast holds.
                        when (val stepState = (state() as SecureAuthStore.State.Ready).stepState) {
                            is SecureAuthStore.State.StepState.PinSetup -> {
                                // A complete first entry moves to PinRepeat, carrying that pin as
                                // targetPin and starting the repeat input empty.
                                if (stepState.currentPin.length == 4) {
                                    dispatch(
                                        Msg.NewStepState(
                                            SecureAuthStore.State.StepState.PinRepeat(
                                                currentPin = "",
                                                targetPin = stepState.currentPin
                                            )
                                        )
                                    )
                                }
                            }

                            is SecureAuthStore.State.StepState.PinRepeat -> {
                                if (stepState.currentPin.length == 4) {
                                    // The pin is saved only after both entries match. AskBiometric
                                    // follows only when biometrics are available; otherwise the flow
                                    // goes straight to PinSuccess.
                                    if (stepState.currentPin == stepState.targetPin) {
                                        pinBiometricDataSource.savePinCode(stepState.currentPin)
                                        dispatch(
                                            Msg.NewStepState(
                                                if (pinBiometricDataSource.isBiometricAvailable())
                                                    SecureAuthStore.State.StepState.AskBiometric
                                                else
                                                    SecureAuthStore.State.StepState.PinSuccess
                                            )
                                        )
                                    } else {
                                        // A mismatch clears only the repeat input and keeps
                                        // targetPin, so the user retries the repeat rather than
                                        // the setup.
                                        dispatch(
                                            Msg.NewStepState(
                                                stepState.copy(
                                                    currentPin = ""
                                                )
                                            )
                                        )
                                        // Published after the reset is dispatched, so the error
                                        // arrives with the repeat input already cleared.
                                        publish(
                                            SecureAuthStore.Label.NotifyError(
                                                SecureAuthStore.Label.NotifyError.StepType.Repeat
                                            )
                                        )
                                    }
                                }
                            }

                            is SecureAuthStore.State.StepState.PinEntrance -> {
                                // Checks run only once four characters are entered. Shorter input
                                // just waits for more symbols.
                                if (stepState.currentPin.length == 4) {
                                    if (stepState.currentPin == stepState.targetPin) {
                                        // A match only publishes NextScreen, and the state stays
                                        // at PinEntrance with the full pin.
                                        publish(SecureAuthStore.Label.NextScreen)
                                    } else if (stepState.errorCount + 1 == 3) {
                                        // Reuses the Forgot branch so the logout and ToAuth
                                        // order stays in one place.
                                        executeIntent(SecureAuthStore.Intent2.Forgot)
                                    } else {
                                        // Below the limit, the input is cleared and errorCount
                                        // grows. A first wrong pin turns 0 into 1 and a second
                                        // turns 1 into 2. A third wrong pin makes 2 + 1 == 3,
                                        // which takes the Forgot branch instead.
                                        dispatch(
                                            Msg.NewStepState(
                                                stepState.copy(
                                                    currentPin = "",
                                                    errorCount = stepState.errorCount + 1
                                                )
                                            )
                                        )
                                        publish(
                                            SecureAuthStore.Label.NotifyError(
                                                SecureAuthStore.Label.NotifyError.StepType.Entrance
                                            )
                                        )
                                    }
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // In Ready this returns to an empty PinSetup and drops targetPin, so both entries
                // must be made again. While Loading, the reducer ignores it.
                SecureAuthStore.Intent2.ResetRepeat ->
                    dispatch(
                        Msg.NewStepState(
                            SecureAuthStore.State.StepState.PinSetup(
                                ""
                            )
                        )
                    )
            }
        }
    }
}
