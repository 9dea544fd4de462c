/*
 * Gson maps the geocoder metadata object; kind and text have public getters, while address and
 * precision stay private with no accessors at all.
 */
package geocoder

import com.google.gson.annotations.SerializedName
import ru.dalvoza.data.common.geocoder.AddressComponentKind

class GeocoderMetaData {
    @SerializedName("Address")
    private lateinit var address: Address

    @SerializedName("kind")
    lateinit var kind: AddressComponentKind
        private set

    @SerializedName("text")
    lateinit var text: String
        private set

    @SerializedName("precision")
    private lateinit var precision: String
}
