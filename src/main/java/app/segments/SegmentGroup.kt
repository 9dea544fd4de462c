/*
 * A segment group mapped from JSON by Gson. A field absent from the JSON stays unset, and reading
 * it throws.
 */
package app.segments

import com.google.gson.annotations.SerializedName

class SegmentGroup {
    @field:[SerializedName("id")]
    lateinit var id: String
        private set

    @field:[SerializedName("name")]
    lateinit var name: String
        private set

    @field:[SerializedName("values")]
    lateinit var values: List<SegmentItem>
        private set
}
