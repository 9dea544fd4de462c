package app.share

/**
 * packageAndroid is nullable, so callers must handle apps without an Android package.
 */
data class ShareApp(
    val type: String,
    val name: String,
    val packageAndroid: String?
)
