package ru.dalvoza.domain.order

/**
 * How an order is paid: in cash, by card online, or by card on the shop's 2can terminal.
 */
enum class OrderPaymentType {
    CASH,
    CARD,
    CARD_2CAN,
}
