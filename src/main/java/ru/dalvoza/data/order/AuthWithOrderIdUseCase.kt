package ru.dalvoza.data.order

import billing.PaymentMethodDetails

/** Maps the payment options a delivery answer carries to the payment screen's options. */
object AuthWithOrderIdUseCase {

    /**
     * A null list gives an empty one; options without an id or code are dropped, a missing name
     * becomes the code.
     */
    @JvmStatic
    fun toPaymentOptions(options: List<PaymentOptionDto>?): List<PaymentMethodDetails> =
        options.orEmpty().mapNotNull { option ->
            val id = option.id ?: return@mapNotNull null
            val code = option.code ?: return@mapNotNull null
            PaymentMethodDetails(
                id = id,
                code = code,
                name = option.name ?: code,
                details = option.details,
            )
        }
}
