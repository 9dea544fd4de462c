package app.segments

import com.google.gson.annotations.SerializedName as b_2

/**
 * Setters are private; reading any lateinit field before it has been set throws.
 */
class SegmentGroup {
    @field:[b_2("id")]
    lateinit var id: String
        private set

    @field:[b_2("name")]
    lateinit var name: String
        private set

    @field:[b_2("values")]
    lateinit var values: List<SegmentItem>
        private set
}
