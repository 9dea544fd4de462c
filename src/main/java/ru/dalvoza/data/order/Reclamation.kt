/*
 * Holds a complaint about one order item as Gson reads it: who filed it, for which item and why,
 * its state and refund choice, plus optional images, actions, a claim file and refund data.
 */
package ru.dalvoza.data.order

import com.google.gson.annotations.SerializedName

class Reclamation {

    /**
     * Each lateinit field stays unset when its key is missing from the JSON, and reading it then
     * throws.
     */
    @SerializedName("applicant_phone")
    private lateinit var applicantPhone: String

    @SerializedName("applicant_email")
    private lateinit var applicantEmail: String

    @SerializedName("applicant_name")
    private lateinit var applicantName: String

    @SerializedName("item")
    private lateinit var item: OrderItem2

    @SerializedName("id")
    private lateinit var id: String

    @SerializedName("number")
    private lateinit var number: String

    /**
     * reasons, images and actions are typed Any, so Gson fills them with its default types for
     * each element, such as maps for objects and Double for numbers.
     */
    @SerializedName("reasons")
    private lateinit var reasons: List<Any>

    @SerializedName("comment")
    private var comment: String? = null

    @SerializedName("refund_type")
    private lateinit var refundType: String

    @SerializedName("state")
    private lateinit var state: String

    @SerializedName("images")
    private var images: List<Any>? = null

    @SerializedName("actions")
    private var actions: List<Any>? = null

    @SerializedName("allowed_actions")
    private var allowedActions: List<String>? = null

    @SerializedName("claim")
    private var claim: FileRequest? = null

    @SerializedName("refund_data")
    private var refundData: OrderEnvelope? = null

}
