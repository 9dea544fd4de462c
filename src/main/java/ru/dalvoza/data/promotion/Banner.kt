package ru.dalvoza.data.promotion

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.common.MediaDto

/**
 * Image is non-null and starts as a fresh empty MediaDto; content, preview and shareUrl may be
 * null.
 */
class Banner {

    @b_2("data")
    var content: BannerContent? = null

    @b_2("id")
    var id: String = ""

    @b_2("image")
    var image: MediaDto = MediaDto()

    @b_2("name")
    var name: String = ""

    @b_2("preview")
    var preview: String? = null

    @b_2("share_url")
    var shareUrl: String? = null

    @b_2("type")
    var type: String = ""

    @b_2("value")
    var value: String = ""
}
