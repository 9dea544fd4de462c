package ru.dalvoza.data.cart

import com.google.gson.annotations.SerializedName

/** A promo code applied to the cart, with its description and condition texts. */
class PromoCodeResponse {

    @SerializedName("id")
    var id: String = ""

    @SerializedName("description")
    var description: Text? = null

    @SerializedName("condition")
    var condition: Text? = null

    /** Why the code was not applied (an unknown or expired code), as the back end words it. */
    @SerializedName("error")
    var error: String? = null

    /** A title and a text, both as the back end sends them. */
    class Text {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("text")
        var text: String? = null
    }
}
