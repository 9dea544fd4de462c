package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * Name starts as an empty string and is never null.
 */
class PromotionButton {

    @b_2("name")
    var name: String = ""
}
