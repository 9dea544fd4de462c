/*
 * Promo code as Gson decodes it from the promocode endpoints, with its promotion nested inside;
 * toPromoCode maps it to the domain model.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class PromoCodeResponse {

    @SerializedName("actions")
    var actions: List<String>? = null

    @SerializedName("active_since")
    var activeSince: String? = null

    @SerializedName("active_until")
    var activeUntil: String? = null

    @SerializedName("barcode_type")
    var barcodeType: String? = null

    @SerializedName("code")
    var code: String = ""

    @SerializedName("id")
    var id: String = ""

    @SerializedName("expired")
    var isExpired: Boolean = false

    /**
     * Defaults to an empty PromotionDto, so toPromoCode can call toPromotion on it without a null
     * check when the key is absent.
     */
    @SerializedName("promotion")
    var promotion: PromotionDto = PromotionDto()

    @SerializedName("state")
    var state: String = ""
}
