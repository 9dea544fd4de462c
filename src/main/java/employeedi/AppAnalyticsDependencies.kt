package employeedi

import analyticsapi.Analytics
import app.analytics2.EventSink
import ru.dalvoza.di.FeatureDependencies

/**
 * Hands features the app's analytics tracker. The application builds its components before it
 * sets Analytics.analyticsTracker, so the tracker is read on each request, not at creation.
 */
class AppAnalyticsDependencies : FeatureDependencies {

    override fun provideDependencies(): EventSink = Analytics.analyticsTracker
}
