package tracking

/**
 * The UTM parameters of an opened link. [source] and [medium] are required; the rest may be
 * missing. [adNetworkClickId] is the ad network's click id (gclid, yclid, ...).
 */
data class UtmParams(
    val source: String,
    val medium: String,
    val campaign: String?,
    val term: String?,
    val content: String?,
    val adNetworkClickId: String?,
    val cp1: String?,
)
