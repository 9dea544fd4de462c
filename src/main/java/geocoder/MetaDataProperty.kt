/*
 * Wrapper Gson unpacks to reach the nested GeocoderMetaData object.
 */
package geocoder

import com.google.gson.annotations.SerializedName

class MetaDataProperty {
    @SerializedName("GeocoderMetaData")
    lateinit var geocoderMetaData: GeocoderMetaData
        private set
}
