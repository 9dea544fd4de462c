package ru.dalvoza.data.promotion

import r7.b_2

class BannerItems {

    /**
     * Items are untyped, so each element must be cast before use.
     */
    @b_2("items")
    var items: List<Any> = listOf()
}
