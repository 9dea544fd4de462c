/*
 * Models what the secure auth screen shows: a loading state, or a ready state carrying one PIN or
 * biometric step. Each step bundles the symbol counts the UI draws with the callbacks it invokes.
 */
package ru.dalvoza.secure.presentation

sealed interface ScreenState {

    data object Loading : ScreenState

    data class Ready(
        val secureAuthState: SecureAuthState
    ) : ScreenState

    sealed interface SecureAuthState {

        /**
         * Data class equality includes the lambda fields, so states built with new callback
         * instances compare unequal even when the counts match.
         */
        data class AskBiometricPinSetup(
            val onAllowBiometric: () -> Unit,
            val onDeclineBiometric: () -> Unit
        ) : SecureAuthState

        data class PinSetup(
            val maxSymbolsCount: Int = 4,
            val currentSymbolsCount: Int,
            val onNewSymbol: (String) -> Unit,
            val onClearSymbol: () -> Unit
        ) : SecureAuthState

        data class RepeatPinSetup(
            val maxSymbolsCount: Int,
            val currentSymbolsCount: Int,
            val onNewSymbol: (String) -> Unit,
            val onClearSymbol: () -> Unit,
            val onBack: () -> Unit
        ) : SecureAuthState

        data class SuccessPinSetup(
            val onEnter: () -> Unit
        ) : SecureAuthState

        data class PinEntrance(
            val maxSymbolsCount: Int,
            val currentSymbolsCount: Int,
            val isBiometricAvailable: Boolean,
            val onBiometric: () -> Unit,
            val onNewSymbol: (String) -> Unit,
            val onClearSymbol: () -> Unit,
            val onForgot: () -> Unit
        ) : SecureAuthState

    }

}
