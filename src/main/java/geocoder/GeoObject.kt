package geocoder

import com.google.gson.annotations.SerializedName as b_2

/**
 * Reading any lateinit property before it is assigned throws UninitializedPropertyAccessException.
 */
class GeoObject {
    @b_2("metaDataProperty")
    lateinit var metaDataProperty: MetaDataProperty
        private set

    @b_2("name")
    lateinit var name: String
        private set

    @b_2("description")
    private var description: String? = null

    @b_2("Point")
    lateinit var point: Point
        private set
}
