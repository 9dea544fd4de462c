package ru.dalvoza.data.order

import json.JsonName

/**
 * Body that carries only the chosen payment option id.
 */
internal class PaymentOptionRequest constructor(
    @JsonName("payment_option")
    private val paymentOptionId: String
)
