/*
 * Forwards raw events to Firebase Analytics only if their name is in an allow-list holding just
 * the screen-view name; other events are dropped silently.
 */
package ru.dalvoza.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import rawanalytics.RawEventSink
import ru.dalvoza.analytics.constants.AnalyticsEventName

class FirebaseAnalyticsTracker : RawEventSink {

    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }

    private val supportedEvents by lazy {
        listOf(
            AnalyticsEventName.SCREEN_VIEW
        ).map { it.value }
    }

    override fun logEvent(eventParameters: Bundle, eventName: String) {
        if (supportedEvents.contains(eventName)) {
            // Firebase gets a copy, so later changes to the caller's bundle don't reach it.
            val params = Bundle(eventParameters)
            firebaseAnalytics.logEvent(eventName, params)
        }
    }
}
