/*
 * A segment entry mapped from JSON by Gson. count stays zero when the JSON omits it.
 */
package app.segments

import com.google.gson.annotations.SerializedName

class SegmentItem {
    @field:[SerializedName("name")]
    lateinit var name: String
        private set

    @field:[SerializedName("segment")]
    lateinit var segment: String
        private set

    @field:[SerializedName("count")]
    var count = 0
        private set
}
