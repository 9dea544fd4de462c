package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The lateinit fields must come in the payload, because reading one that was never set throws.
 * comment, images, actions, allowedActions, claim and refundData may be null.
 */
class Reclamation {

    @JsonName("applicant_phone")
    private lateinit var applicantPhone: String

    @JsonName("applicant_email")
    private lateinit var applicantEmail: String

    @JsonName("applicant_name")
    private lateinit var applicantName: String

    /**
     * The claimed item uses the same OrderItem2 shape as order items.
     */
    @JsonName("item")
    private lateinit var item: OrderItem2

    @JsonName("id")
    private lateinit var id: String

    @JsonName("number")
    private lateinit var number: String

    @JsonName("reasons")
    private lateinit var reasons: List<Any>

    @JsonName("comment")
    private var comment: String? = null

    @JsonName("refund_type")
    private lateinit var refundType: String

    @JsonName("state")
    private lateinit var state: String

    @JsonName("images")
    private var images: List<Any>? = null

    @JsonName("actions")
    private var actions: List<Any>? = null

    /**
     * Allowed actions come as strings, while actions stays untyped.
     */
    @JsonName("allowed_actions")
    private var allowedActions: List<String>? = null

    @JsonName("claim")
    private var claim: FileRequest? = null

    @JsonName("refund_data")
    private var refundData: OrderEnvelope? = null

}
