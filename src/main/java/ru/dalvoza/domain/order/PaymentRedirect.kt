/*
 * Pairs a payment id with the url string that goes with it.
 */
package ru.dalvoza.domain.order

class PaymentRedirect (
    val paymentId: String,
    val url: String)
