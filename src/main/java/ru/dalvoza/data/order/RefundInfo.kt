/*
 * Holds the complaint and refund types on offer, plus an optional refund card, as Gson reads them.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class RefundInfo {

    @SerializedName("reclamation_types")
    private lateinit var reclamationTypes: List<Any>

    @SerializedName("refund_types")
    private lateinit var refundTypes: List<String>

    @SerializedName("refund_card")
    private var refundCard: String? = null

}
