package app.payment

import com.google.gson.JsonObject

sealed class PaymentStatus {

    object IdleStatus : PaymentStatus()

    object ProcessingStatus : PaymentStatus()

    /**
     * These plain classes compare by identity. Only StartedStatus is a data class with value
     * equality.
     */
    class ConfirmedStatus(val transactionId: String, val details: JsonObject?) :
        PaymentStatus()

    class ErrorStatus(val message: String) : PaymentStatus()

    class FailedStatus(val message: String) : PaymentStatus()

    class StateChangedStatus(val state: PaymentStep) : PaymentStatus()

    data class StartedStatus(val message: String?) : PaymentStatus()
}
