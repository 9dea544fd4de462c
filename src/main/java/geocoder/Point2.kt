package geocoder

import r7.b_2

internal class Point {
    @b_2("pos")
    var pos: String? = null
        private set
}
