/*
 * Headline of a banner placement: optional title, caption and an icon kept as the string from
 * "svg_icon".
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class Headline {

    @SerializedName("caption")
    var caption: String? = null

    @SerializedName("svg_icon")
    var svgString: String? = null

    @SerializedName("title")
    var title: String? = null
}
