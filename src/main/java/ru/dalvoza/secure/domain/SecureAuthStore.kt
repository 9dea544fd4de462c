/*
 * Declares the contract of a PIN-code store. Its state starts as Loading and then holds one step
 * of a setup, repeat, biometric choice, entrance or success flow. Intents carry keypad input and
 * user choices, and labels carry navigation events and error feedback, with NotifyError telling
 * which step failed.
 */
package ru.dalvoza.secure.domain

import com.arkivanov.mvikotlin.core.store.Store

/**
 * This holds the state, intents and labels of the secure-auth store.
 */
interface SecureAuthStore : Store<SecureAuthStore.Intent2, SecureAuthStore.State, SecureAuthStore.Label> {

    sealed interface State {
        data object Loading : State

        data class Ready(val stepState: StepState) : State

        sealed interface StepState {
            data class PinSetup(val currentPin: String) : StepState
            data class PinRepeat(val currentPin: String, val targetPin: String) : StepState
            data object AskBiometric : StepState
            /**
             * targetPin is the saved pin that currentPin is compared against, and errorCount
             * counts wrong four-character entries made in this step.
             */
            data class PinEntrance(
                val currentPin: String,
                val targetPin: String,
                val isBiometricAllowed: Boolean,
                val errorCount: Int
            ) : StepState

            data object PinSuccess : StepState
        }
    }

    sealed interface Intent2 {
        data class NewSymbol(val newSymbol: String) : Intent2
        data object EraseSymbol : Intent2
        data object ResetRepeat : Intent2
        data class BiometricPrefChosen(val isBiometricAllowed: Boolean) : Intent2
        data object Forgot : Intent2
    }

    sealed interface Label {
        data class NotifyError(val stepType: StepType) : Label {
            sealed interface StepType {
                data object Entrance : StepType
                data object Repeat : StepType
            }
        }

        data object NextScreen : Label
        data object ToAuth : Label
    }
}
