package geocoder

import com.google.gson.annotations.SerializedName as b_2

/**
 * Reading geocoderMetaData before it is assigned throws rather than returning null.
 */
class MetaDataProperty {
    @b_2("GeocoderMetaData")
    lateinit var geocoderMetaData: GeocoderMetaData
        private set
}
