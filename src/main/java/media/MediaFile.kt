package media

/**
 * A local file to upload, by what it shows; the kind decides where the server files it
 * (see UploadTarget in the upload repository).
 */
sealed class MediaFile {

    abstract val filePath: String

    fun path(): String = filePath

    /** A photo of an order's product. */
    data class OrderItemImage(override val filePath: String) : MediaFile()

    /** A photo taken when handing over a delivery. */
    data class OrderDeliveryImage(override val filePath: String) : MediaFile()

    /** A photo of a courier delivery's registry. */
    data class OrderDeliveryRegistryImage(override val filePath: String) : MediaFile()

    /** A photo of a returned product. */
    data class ReturnDeliveryItemImage(override val filePath: String) : MediaFile()

    /** A photo of a shipping's registry. */
    data class ShippingRegistryImage(override val filePath: String) : MediaFile()

    /** A photo of an unpacked item (taken with its scanned barcode). */
    data class PickedBarcode(override val filePath: String) : MediaFile()
}
