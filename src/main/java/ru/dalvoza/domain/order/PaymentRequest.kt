/*
 * Groups a Money amount, Credentials, reader type and payment id; timeout may be null.
 */
package ru.dalvoza.domain.order

class PaymentRequest (
    val amount: Money,
    val credentials: Credentials,
    val readerType: String,
    val paymentId: String,
    val timeout: Long?
)
