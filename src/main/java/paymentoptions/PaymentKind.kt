package paymentoptions

/**
 * What is paid with, as the payment options filter tells the options apart: a card, cash, or any
 * other way (bank invoice, link ...).
 */
enum class PaymentKind {
    CardPaymentOption,
    CashPaymentOption,
    SomeOther,
}
