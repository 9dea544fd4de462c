/*
 * Component exposing the analytics tracker, imported here as PushRepository.
 */
package app.push

import analytics.AnalyticsTracker as PushRepository
import core.AppComponent

interface PushComponent : AppComponent {

    fun getPushRepository(): PushRepository
}
