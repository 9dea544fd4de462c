package app.segments

import com.google.gson.annotations.SerializedName as b_2

class SegmentItem {
    @field:[b_2("name")]
    lateinit var name: String
        private set

    @field:[b_2("segment")]
    lateinit var segment: String
        private set

    @field:[b_2("count")]
    var count = 0
        private set
}
