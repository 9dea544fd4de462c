package ru.pridano.courier.presentation.deliveries.pass.pay.card.choose_terminal

import app.delivery2.TerminalDevice

/**
 * Состояние экрана выбора устройства, терминала
 */
sealed interface ChooseTerminalState {

    /**
     * Выбор устройства
     */
    data class SelectTerminal(
        val devices: List<TerminalDevice>,
        val onTerminalClick: (TerminalDevice) -> Unit,
        val onAddTerminalClick: () -> Unit,
    ) : ChooseTerminalState

    /**
     * Загрузка
     */
    object Loading : ChooseTerminalState

    /**
     * Включить Bluetooth, если он выключен
     */
    data class EnableBluetooth(
        val onEnableBluetoothClick: () -> Unit,
    ) : ChooseTerminalState

    /**
     * Дать системные разрешения на Bluetooth
     */
    data class GrantBluetoothPermissions(
        val onGrantBluetoothPermissionsClick: () -> Unit,
    ) : ChooseTerminalState

    /**
     * Ошибка платежа
     */
    data class PaymentError(
        val title: String,
        val description: String,
        val onRetryClick: () -> Unit,
        val onChangePaymentMethodClick: () -> Unit,
    ) : ChooseTerminalState

}
