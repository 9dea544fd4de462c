package app.share

/**
 * One share target: its kind (e.g. "sms", "vk"), the name shown to the user and its Android
 * package. packageName is nullable, so callers must handle apps without an Android package.
 */
data class ShareApp(
    val sysName: String,
    val displayName: String,
    val packageName: String?
)
