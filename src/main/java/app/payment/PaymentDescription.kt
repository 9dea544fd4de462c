/*
 * Value holder for a payment's id, amount and currency, with equality, hashing and text form
 * written by hand.
 */
package app.payment

class PaymentDescription(
    val amount: Double,
    val paymentId: String,
    val currency: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentDescription) return false
        // Amounts are compared with compareTo rather than ==, which keeps equality consistent with
        // amount.hashCode() below.
        return paymentId == other.paymentId &&
            amount.compareTo(other.amount) == 0 &&
            currency == other.currency
    }

    override fun hashCode(): Int {
        var result = paymentId.hashCode()
        result = result * 31 + amount.hashCode()
        result = result * 31 + currency.hashCode()
        return result
    }

    override fun toString(): String =
        "PaymentDescription(paymentId=$paymentId, amount=$amount, currency=$currency)"
}
