package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Promotion defaults to an empty PromotionDto, and code, id and state to empty strings; only
 * dates, actions and barcodeType may be null.
 */
class PromoCodeResponse {

    @b_2("actions")
    var actions: List<String>? = null

    @b_2("active_since")
    var activeSince: String? = null

    @b_2("active_until")
    var activeUntil: String? = null

    @b_2("barcode_type")
    var barcodeType: String? = null

    @b_2("code")
    var code: String = ""

    @b_2("id")
    var id: String = ""

    @b_2("expired")
    var isExpired: Boolean = false

    @b_2("promotion")
    var promotion: PromotionDto = PromotionDto()

    @b_2("state")
    var state: String = ""
}
