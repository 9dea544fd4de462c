package paymentoptions

import java.math.BigDecimal
import ru.dalvoza.domain.order.payment.PaymentAction

/** How an option is paid: what with ([type]) and the [action] that carries the payment out. */
data class PaymentDetails(val type: PaymentKind, val action: PaymentAction) {
    /** What is paid with, under the name the select-payment screen reads it by. */
    val kind: PaymentKind get() = type
}

/** A payment option offered for an order: its [id], how it is paid ([details]) and the [fee] added to it, if any. */
data class PaymentOption(val id: String, val details: PaymentDetails, val fee: BigDecimal? = null) {
    fun withDetails(details: PaymentDetails): PaymentOption = copy(details = details)

    fun withFee(fee: BigDecimal?): PaymentOption = copy(fee = fee)
}
