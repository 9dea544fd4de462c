package geocoder

import com.google.gson.annotations.SerializedName as b_2

class Point {
    @b_2("pos")
    var pos: String? = null
        private set
}
