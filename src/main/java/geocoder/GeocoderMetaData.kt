package geocoder

import com.google.gson.annotations.SerializedName as b_2
import ru.dalvoza.data.common.geocoder.AddressComponentKind

/**
 * Only kind and text are readable outside; address and precision stay private.
 */
class GeocoderMetaData {
    @b_2("Address")
    private lateinit var address: Address

    @b_2("kind")
    lateinit var kind: AddressComponentKind
        private set

    @b_2("text")
    lateinit var text: String
        private set

    @b_2("precision")
    private lateinit var precision: String
}
