package tracking

/**
 * An opened link split into its address without the query ([baseUri]) and its query parameters.
 */
data class DeeplinkParams(
    val baseUri: String,
    val queryParams: Map<String, String>,
)
