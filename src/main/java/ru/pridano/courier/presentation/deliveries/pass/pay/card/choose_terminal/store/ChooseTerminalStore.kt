/*
 * Declares the MVIKotlin store contract for choosing a payment terminal: intents come in, states
 * describe the screen, and labels report one-off events.
 */
package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal.store

import bluetooth.BluetoothDevice2
import ru.dalvoza.twocan.TwoCanPaymentRouter

interface ChooseTerminalStore : com.arkivanov.mvikotlin.core.store.Store<ChooseTerminalStore.Intent2, ChooseTerminalStore.State, ChooseTerminalStore.Label> {

    /**
     * User intents; SelectTerminal carries the chosen Bluetooth device, and the others are
     * parameterless commands.
     */
    sealed interface Intent2 {

        object Back : Intent2

        object Refresh : Intent2

        data class SelectTerminal(val device: BluetoothDevice2) : Intent2

        object EnableBluetooth : Intent2

        object GrantBluetoothPermissions : Intent2

        object RetryLoading : Intent2

        object ChangePaymentMethod : Intent2

        object Close : Intent2

    }

    /**
     * Screen states; only SelectTerminal holds a device list.
     */
    sealed interface State {
        object Idle : State
        object Searching : State
        object Loading : State
        object Empty : State
        data class SelectTerminal(
            val devices: List<BluetoothDevice2>
        ) : State

        /**
         * Keeps the state that was in effect before the failure alongside the error.
         */
        data class UnexpectedError(
            val previousState: State,
            val error: Throwable
        ) : State

    }

    sealed interface Label {

        /**
         * Carries the payment router result.
         */
        class ResultReceived(val result: TwoCanPaymentRouter.Result) : Label

        object Opened : Label

        object Closed : Label

    }
}
