/*
 * Gson model of payment settings: an amount, optional agent credentials, a reader type and a
 * payment id. Setters are private, so values arrive only through deserialization. A lateinit field
 * that is absent from the JSON throws when it is read.
 */
package ru.dalvoza.data.order

class IboxPaymentRequest {

    @com.google.gson.annotations.SerializedName("amount")
    lateinit var amount: Amount
        private set

    @com.google.gson.annotations.SerializedName("ibox_agent_username")
    var username: String? = null
        private set

    @com.google.gson.annotations.SerializedName("ibox_agent_password")
    var password: String? = null
        private set

    @com.google.gson.annotations.SerializedName("ibox_reader_type")
    lateinit var readerType: String
        private set

    @com.google.gson.annotations.SerializedName("payment_id")
    lateinit var paymentId: String
        private set
}
