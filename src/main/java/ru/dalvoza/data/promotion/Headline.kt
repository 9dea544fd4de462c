package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

class Headline {

    @b_2("caption")
    var caption: String? = null

    /**
     * Filled from the svg_icon key despite the property name.
     */
    @b_2("svg_icon")
    var svgString: String? = null

    @b_2("title")
    var title: String? = null
}
