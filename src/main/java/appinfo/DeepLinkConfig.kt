package appinfo

/** The hosts whose links the app opens itself, and the intent action a tapped push notification carries. */
data class DeepLinkConfig(
    val hosts: List<String>,
    val pushClickAction: String,
)
