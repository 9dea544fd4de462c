/*
 * Runs one deferred UI action chosen by kind: 0 recreates an activity unless it is finishing, 1
 * makes every listed view invisible, and any other value requests a layout on a TextInputLayout's
 * d. Below API 28, recreation first tries a handler-based path through ActivityRecreator and falls
 * back to plain recreate() when that path is unavailable or fails.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Build
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import java.lang.reflect.Method
import java.util.ArrayList

/**
 * target must fit kind: an Activity for 0, an ArrayList of View for 1, and a TextInputLayout
 * otherwise, or run() throws ClassCastException.
 */
public class DeferredActionRunnable(
    @JvmField public val target: Any,
    @JvmField public val kind: Int
) : Runnable {

  override fun run() {
    when (kind) {
      0 -> {
        // Recreate the activity unless it is finishing.
        val activity = target as Activity
        if (!activity.isFinishing) {
          if (Build.VERSION.SDK_INT >= 28) {
            recreate(activity)
          } else {
            recreateLegacy(activity, Build.VERSION.SDK_INT)
          }
        }
      }
      1 -> {
        @Suppress("UNCHECKED_CAST") (target as ArrayList<View>).forEach { it.visibility = View.INVISIBLE }
      }
      else -> {
        (target as TextInputLayout).d.requestLayout()
      }
    }
  }

  private fun recreate(activity: Activity) = activity.recreate()

  private fun recreateLegacy(activity: Activity, sdk: Int) {
    val isOreo = sdk == 26 || sdk == 27
    val relaunchMethod = ActivityRecreator.requestRelaunchActivityMethod
    // Every API level needs one of the two stop methods, and API 26–27 also needs the relaunch
    // method; otherwise plain recreate() runs.
    if ((!isOreo || relaunchMethod != null) &&
        (ActivityRecreator.performStopActivity3ParamsMethod != null ||
            ActivityRecreator.performStopActivity2ParamsMethod != null)) {
      if (tryRecreateWithHandler(activity, sdk, relaunchMethod)) return
    }
    activity.recreate()
  }

  private fun tryRecreateWithHandler(
      activity: Activity,
      sdk: Int,
      relaunchMethod: Method?
  ): Boolean {
    val token: Any
    val activityThread: Any
    val application: Application
    val callbacks: ActivityRecreator.LifecycleCallbacks
    try {
      // A null token or thread, or any throw in this block, returns false before anything is
      // posted.
      token = ActivityRecreator.tokenField.get(activity) ?: return false
      activityThread = ActivityRecreator.mainThreadField.get(activity) ?: return false
      application = activity.application
      callbacks = ActivityRecreator.LifecycleCallbacks(activity)
      application.registerActivityLifecycleCallbacks(callbacks)
    } catch (e: Throwable) {
      return false
    }
    val handler = ActivityRecreator.mainHandler
    return try {
      handler.post(PostRecreateRunnable(callbacks, token))
      try {
        if (sdk != 26 && sdk != 27) {
          activity.recreate()
        } else {
          // On API 26–27 the relaunch goes through the reflected method of the activity thread.
          relaunchMethod!!.invoke(
              activityThread, token, null, null, 0, false, null, null, false, false)
        }
      } finally {
        // This is in finally, so RestoreRunnable is posted even when the recreate or relaunch call
        // throws.
        handler.post(RestoreRunnable(application, callbacks))
      }
      true
    } catch (e: Throwable) {
      false
    }
  }
}
