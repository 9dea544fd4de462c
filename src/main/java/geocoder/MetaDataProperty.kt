package geocoder

import r7.b_2

/**
 * Reading geocoderMetaData before it is assigned throws rather than returning null.
 */
internal class MetaDataProperty {
    @b_2("GeocoderMetaData")
    lateinit var geocoderMetaData: GeocoderMetaData
        private set
}
