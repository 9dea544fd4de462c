package ru.dalvoza.data.promotion

import r7.b_2

/**
 * Name starts as an empty string and is never null.
 */
class PromotionButton {

    @b_2("name")
    var name: String = ""
}
