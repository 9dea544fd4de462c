/*
 * Holds the point's raw pos string, left null when the JSON omits it.
 */
package geocoder

import com.google.gson.annotations.SerializedName

class Point {
    @SerializedName("pos")
    var pos: String? = null
        private set
}
