package ru.pridano.courier.presentation.deliveries.pass.pay.card.store

import app.device.TerminalDevice

/**
 * Selects how the card is charged: an external terminal device or PelneLin.
 */
sealed interface PaymentType {

    data class Terminal(val device: TerminalDevice) : PaymentType

    object PelneLin : PaymentType
}
