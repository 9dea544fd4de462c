package ru.dalvoza.data.order

/**
 * Setters are private, so this class is read-only outside itself. Reading an unset lateinit field
 * throws UninitializedPropertyAccessException.
 */
internal class IboxPaymentRequest {

    @r7.b_2("amount")
    lateinit var amount: Amount
        private set

    @r7.b_2("ibox_agent_username")
    var username: String? = null
        private set

    @r7.b_2("ibox_agent_password")
    var password: String? = null
        private set

    @r7.b_2("ibox_reader_type")
    lateinit var readerType: String
        private set

    @r7.b_2("payment_id")
    lateinit var paymentId: String
        private set
}
