package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/**
 * The cart sent to the back end (CartApi.update / shortCart): its products, the promo codes to
 * apply, and the flags CartRepository sets (pickup, save, use of bonuses).
 */
class CartRequest(
    @SerializedName("items")
    val products: List<ProductTuple>,
    @SerializedName("promo_codes")
    val promoCodes: List<PromoCodeRequest>,
    @SerializedName("promotions")
    val promotions: List<String>,
    @SerializedName("pickup")
    val pickup: Boolean,
    @SerializedName("save")
    val save: Boolean,
    @SerializedName("use_bonuses")
    val useBonuses: Boolean?,
)
