package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Reclamation and refund type lists, plus an optional refund card that may be null.
 */
class RefundInfo {

    @JsonName("reclamation_types")
    private lateinit var reclamationTypes: List<Any>

    @JsonName("refund_types")
    private lateinit var refundTypes: List<String>

    @JsonName("refund_card")
    private var refundCard: String? = null

}
