/*
 * Contract for reporting analytics events as string key-value maps and screen views by name.
 */
package analytics

interface AnalyticsTracker {
    fun trackEvent(event: Map<String, String>)
    fun trackScreen(screenName: String)
}
