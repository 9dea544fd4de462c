/*
 * Implements Application.ActivityLifecycleCallbacks so that only the resume event needs handling.
 * The resume lambda comes from the constructor and does nothing by default. Every other event goes
 * to a private empty lambda. Subclasses can override only onActivityCreated, because all the other
 * overrides are final.
 */
package ru.dalvoza.core.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class SimpleActivityLifecycleCallbacks(
    private val onActivityResumed: (Activity) -> Unit = {},
) : Application.ActivityLifecycleCallbacks {

    // This is a fixed no-op. A subclass that overrides onActivityCreated without calling super
    // skips it, with no change in behaviour.
    private val createdCallback: (Activity, Bundle?) -> Unit = { _, _ -> }

    private val startedCallback: (Activity) -> Unit = {}

    private val pausedCallback: (Activity) -> Unit = {}

    private val stoppedCallback: (Activity) -> Unit = {}

    private val saveInstanceStateCallback: (Activity, Bundle) -> Unit = { _, _ -> }

    private val destroyedCallback: (Activity) -> Unit = {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        createdCallback(activity, savedInstanceState)
    }

    final override fun onActivityStarted(activity: Activity) {
        startedCallback(activity)
    }

    final override fun onActivityResumed(activity: Activity) {
        // Explicit invoke: a plain call would resolve to this method itself
        onActivityResumed.invoke(activity)
    }

    final override fun onActivityPaused(activity: Activity) {
        pausedCallback(activity)
    }

    final override fun onActivityStopped(activity: Activity) {
        stoppedCallback(activity)
    }

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        saveInstanceStateCallback(activity, outState)
    }

    final override fun onActivityDestroyed(activity: Activity) {
        destroyedCallback(activity)
    }

}
