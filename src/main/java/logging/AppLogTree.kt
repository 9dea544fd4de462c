package logging

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The log tree planted in every build: warnings and errors go into the crash reports, so a crash
 * arrives with what was logged before it. Without a set-up FirebaseApp (tests, first instants of
 * the process) nothing is sent.
 */
class AppLogTree : timber.log.Timber.Tree() {

    override fun isLoggable(tag: String?, priority: Int): Boolean = priority >= Log.WARN

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val crashlytics = crashlytics() ?: return
        crashlytics.log(if (tag != null) "$tag: $message" else message)
        if (t != null && priority >= Log.ERROR) crashlytics.recordException(t)
    }

    private fun crashlytics(): FirebaseCrashlytics? =
        try {
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java)
        } catch (e: IllegalStateException) {
            null
        }
}
