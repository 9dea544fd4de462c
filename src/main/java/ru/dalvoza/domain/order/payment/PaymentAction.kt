package ru.dalvoza.domain.order.payment

/**
 * How a payment is carried out: in an external banking app, through the Pelnelin terminal, with a
 * card reader, through a payment SDK, or on a payment web page.
 */
enum class PaymentAction {
    APP,
    PELNELIN,
    READER,
    SDK,
    URL,
}
