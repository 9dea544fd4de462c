package analytics

import javax.inject.Provider

/** The tracker of graphs that send no analytics (ProductScannerDependencies): it drops every event and is its own provider. */
object NoOpAnalytics : AnalyticsTracker, Provider<AnalyticsTracker> {
    override fun trackEvent(event: Map<String, String>) = Unit
    override fun trackScreen(screenName: String) = Unit
    override fun get(): AnalyticsTracker = this
}
