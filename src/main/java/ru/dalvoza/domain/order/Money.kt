/*
 * Holds an amount as a Double together with a currency string.
 */
package ru.dalvoza.domain.order

class Money (
    val amount: Double,
    val currency: String
)
