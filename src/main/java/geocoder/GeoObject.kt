/*
 * Gson fills this geocoder result by reflection; callers can only read it, and reading a lateinit
 * field whose key was missing from the JSON throws.
 */
package geocoder

import com.google.gson.annotations.SerializedName

class GeoObject {
    @SerializedName("metaDataProperty")
    lateinit var metaDataProperty: MetaDataProperty
        private set

    @SerializedName("name")
    lateinit var name: String
        private set

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("Point")
    lateinit var point: Point
        private set
}
