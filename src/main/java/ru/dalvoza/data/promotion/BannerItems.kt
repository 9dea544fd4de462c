package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

class BannerItems {

    /**
     * Items are untyped, so each element must be cast before use.
     */
    @b_2("items")
    var items: List<Any> = listOf()
}
