/*
 * Gson model of a share target with a required name and type and an optional Android package read
 * from the packageAndroid key.
 */
package ru.dalvoza.data.common

import com.google.gson.annotations.SerializedName

class ShareApp {

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("packageAndroid")
    var packageAndroid: String? = null
        private set

    @SerializedName("type")
    lateinit var type: String
        private set
}
