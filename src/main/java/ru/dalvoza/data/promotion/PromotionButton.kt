/*
 * Button shown on a banner, described only by its name text.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class PromotionButton {

    @SerializedName("name")
    var name: String = ""
}
