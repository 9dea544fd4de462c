package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2

/**
 * All three fields are nullable, so callers must handle each one missing.
 */
class NavigationItem {

    @b_2("name")
    var name: String? = null

    @b_2("type")
    var type: String? = null

    @b_2("value")
    var value: String? = null
}
