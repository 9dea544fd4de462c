package viewhandler

import android.app.Activity

/** Handles an activity handed to it. */
interface ViewHandler {
    fun handle(activity: Activity)
}
