/*
 * Holds one banner as Gson reads it from JSON, with each property bound to its key; a key absent
 * from the payload leaves the property at its initializer, such as an empty string.
 */
package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.MediaDto

class Banner {

    @SerializedName("data")
    var content: BannerContent? = null

    @SerializedName("id")
    var id: String = ""

    @SerializedName("image")
    var image: MediaDto = MediaDto()

    @SerializedName("name")
    var name: String = ""

    @SerializedName("preview")
    var preview: String? = null

    @SerializedName("share_url")
    var shareUrl: String? = null

    @SerializedName("type")
    var type: String = ""

    @SerializedName("value")
    var value: String = ""
}
