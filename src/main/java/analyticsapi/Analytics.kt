package analyticsapi

import app.analytics2.EventSink

/**
 * The app-wide analytics tracker, set by the Application when it builds its components; events
 * sent before that are the caller's to keep.
 */
object Analytics {

    @Volatile
    lateinit var analyticsTracker: EventSink
}
