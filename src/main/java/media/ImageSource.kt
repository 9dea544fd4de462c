package media

/** Where a photo to upload comes from. */
sealed class ImageSource {

    /** A photo file on the device. */
    data class Path(val path: String) : ImageSource()
}
