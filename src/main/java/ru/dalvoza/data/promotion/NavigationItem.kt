/*
 * Navigation target inside a banner placement's data, given as optional name, type and value
 * strings.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName

class NavigationItem {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("value")
    var value: String? = null
}
