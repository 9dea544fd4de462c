package app.segments

import r7.b_2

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
