/*
 * Turns each store state into a ScreenState and wires every screen callback back to the component.
 * Loading maps straight to loading, and Ready is mapped by its step state. PIN keypresses,
 * erasing, going back, forgetting the PIN and the biometric choice reach the store as intents.
 * Biometric sign-in and leaving after success skip the store and go out as component events.
 */
package ru.dalvoza.secure.presentation

import ru.dalvoza.secure.domain.SecureAuthStore
import ru.dalvoza.secure.presentation.SecureAuthViewModelImpl as SecureAuthComponentImpl

/**
 * Keeps the component, not its store or events, so each lambda looks up component.store or
 * component.events only when the user triggers it.
 */
internal class SecureAuthScreenStatesMapper(private val component: SecureAuthComponentImpl) : Function1<SecureAuthStore.State, ScreenState> {
    /**
     * Runs for every new store state and builds fresh callbacks each time. The inner when is used
     * as a value and has no else branch, so it must cover every StepState; a new step needs a
     * branch here. Entry, setup and repeat all feed the same NewSymbol and EraseSymbol intents.
     * Only entrance offers Forgot and biometric sign-in, and only repeat offers back, which sends
     * ResetRepeat. Setup reports no max count.
     */
    override fun invoke(state: SecureAuthStore.State): ScreenState {
        // Only pin lengths reach the screen, never the digits. For example, a 4-character
        // targetPin with 2 symbols entered gives maxSymbolsCount 4 and currentSymbolsCount 2.
        return when (state) {
            is SecureAuthStore.State.Loading -> ScreenState.Loading
            is SecureAuthStore.State.Ready -> ScreenState.Ready(
                when (val stepState = state.stepState) {
                    // Both answers send the same intent and differ only in the boolean, so the
                    // store alone decides which step follows.
                    SecureAuthStore.State.StepState.AskBiometric -> ScreenState.SecureAuthState.AskBiometricPinSetup(
                        onAllowBiometric = {
                            component.store.accept(SecureAuthStore.Intent2.BiometricPrefChosen(true))
                        },
                        onDeclineBiometric = {
                            component.store.accept(SecureAuthStore.Intent2.BiometricPrefChosen(false))
                        }
                    )

                    is SecureAuthStore.State.StepState.PinEntrance -> ScreenState.SecureAuthState.PinEntrance(
                        maxSymbolsCount = stepState.targetPin.length,
                        currentSymbolsCount = stepState.currentPin.length,
                        isBiometricAvailable = stepState.isBiometricAllowed,
                        onBiometric = {
                            component.events.tryEmit(SecureAuthComponent.SecureAuthEvent.BiometricSignIn)
                        },
                        onNewSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.NewSymbol(it))
                        },
                        onClearSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.EraseSymbol)
                        },
                        onForgot = {
                            component.store.accept(SecureAuthStore.Intent2.Forgot)
                        }
                    )

                    is SecureAuthStore.State.StepState.PinRepeat -> ScreenState.SecureAuthState.RepeatPinSetup(
                        maxSymbolsCount = stepState.targetPin.length,
                        currentSymbolsCount = stepState.currentPin.length,
                        onNewSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.NewSymbol(it))
                        },
                        onClearSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.EraseSymbol)
                        },
                        onBack = {
                            component.store.accept(SecureAuthStore.Intent2.ResetRepeat)
                        }
                    )

                    is SecureAuthStore.State.StepState.PinSetup -> ScreenState.SecureAuthState.PinSetup(
                        currentSymbolsCount = stepState.currentPin.length,
                        onNewSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.NewSymbol(it))
                        },
                        onClearSymbol = {
                            component.store.accept(SecureAuthStore.Intent2.EraseSymbol)
                        },
                    )

                    // Success sends nothing to the store: its continue callback emits NextScreen
                    // directly. This is the same event the binder emits for the store's NextScreen
                    // label.
                    SecureAuthStore.State.StepState.PinSuccess -> ScreenState.SecureAuthState.SuccessPinSetup {
                        component.events.tryEmit(SecureAuthComponent.SecureAuthEvent.NextScreen)
                    }
                }
            )
        }
    }
}
