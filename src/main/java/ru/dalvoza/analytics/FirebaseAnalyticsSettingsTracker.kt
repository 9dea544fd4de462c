/*
 * Turns user-id and push-token events into Firebase Analytics user settings rather than logged
 * events, and ignores every other event.
 */
package ru.dalvoza.analytics

import analytics2.AnalyticsEvent
import analytics2.PushTokenEvent
import analytics2.UserIdEvent
import app.analytics2.EventSink
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class FirebaseAnalyticsSettingsTracker : EventSink {

    /**
     * The Firebase instance is fetched on the first tracked event, not at construction.
     */
    private val firebaseAnalytics by lazy {
        Firebase
                .analytics
    }

    override fun track(event: AnalyticsEvent) {
        when (event) {
            is UserIdEvent -> {
                firebaseAnalytics.setUserId(event.userId)
            }
            is PushTokenEvent -> {
                firebaseAnalytics.setUserProperty("qa_client_id", event.token)
            }
            else -> Unit
        }
    }
}
