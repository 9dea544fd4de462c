package ru.dalvoza.secure.presentation

import ru.dalvoza.secure.domain.SecureAuthStore

/**
 * Turns store state into screen state and wires each UI callback to a store intent.
 */
internal class SecureAuthScreenStatesMapper(private val component: SecureAuthComponentImpl) : Function1<SecureAuthStore.State, ScreenState> {
    override fun invoke(state: SecureAuthStore.State): ScreenState {
        // Only pin lengths reach the screen, never the digits. For example, a 4-character
        // targetPin with 2 symbols entered gives targetPinSize 4 and currentPinSize 2.
        return when (state) {
            is SecureAuthStore.State.Loading -> ScreenState.Loading
            is SecureAuthStore.State.Ready -> ScreenState.Ready(
                when (val stepState = state.stepState) {
                    // Both answers send the same intent, carrying the user's choice as a boolean.
                    SecureAuthStore.State.StepState.AskBiometric -> ScreenState.SecureAuthState.AskBiometricPinSetup(
                        onYes = {
                            component.store.accept(SecureAuthStore.Intent.BiometricPrefChosen(true))
                        },
                        onNo = {
                            component.store.accept(SecureAuthStore.Intent.BiometricPrefChosen(false))
                        }
                    )

                    is SecureAuthStore.State.StepState.PinEntrance -> ScreenState.SecureAuthState.PinEntrance(
                        targetPinSize = stepState.targetPin.length,
                        currentPinSize = stepState.currentPin.length,
                        isBiometricAvailable = stepState.isBiometricAllowed,
                        onBiometricPromptShow = {
                            component.events.tryEmit(SecureAuthComponent.SecureAuthEvent.BiometricSignIn)
                        },
                        onSymbolInput = {
                            component.store.accept(SecureAuthStore.Intent.NewSymbol(it))
                        },
                        onSymbolDelete = {
                            component.store.accept(SecureAuthStore.Intent.EraseSymbol)
                        },
                        onForgotPin = {
                            component.store.accept(SecureAuthStore.Intent.Forgot)
                        }
                    )

                    is SecureAuthStore.State.StepState.PinRepeat -> ScreenState.SecureAuthState.RepeatPinSetup(
                        targetPinSize = stepState.targetPin.length,
                        currentPinSize = stepState.currentPin.length,
                        onSymbolInput = {
                            component.store.accept(SecureAuthStore.Intent.NewSymbol(it))
                        },
                        onSymbolDelete = {
                            component.store.accept(SecureAuthStore.Intent.EraseSymbol)
                        },
                        onRepeatReset = {
                            component.store.accept(SecureAuthStore.Intent.ResetRepeat)
                        }
                    )

                    is SecureAuthStore.State.StepState.PinSetup -> ScreenState.SecureAuthState.PinSetup(
                        currentPinSize = stepState.currentPin.length,
                        onSymbolInput = {
                            component.store.accept(SecureAuthStore.Intent.NewSymbol(it))
                        },
                        onSymbolDelete = {
                            component.store.accept(SecureAuthStore.Intent.EraseSymbol)
                        },
                    )

                    // This callback emits NextScreen straight to component events with tryEmit,
                    // skipping the store. The same event can also arrive through the NextScreen
                    // label in the binder.
                    SecureAuthStore.State.StepState.PinSuccess -> ScreenState.SecureAuthState.SuccessPinSetup {
                        component.events.tryEmit(SecureAuthComponent.SecureAuthEvent.NextScreen)
                    }
                }
            )
        }
    }
}
