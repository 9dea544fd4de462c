/*
 * Forwards crash reporting calls to Firebase Crashlytics. It fetches the Crashlytics instance on
 * first use without synchronization, so that first access is not guarded against concurrent
 * threads.
 */
package ru.dalvoza.platform.gms.crash

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import crash.CrashReporter

internal class FirebaseCrashReporter : CrashReporter {

    private val crashlytics by lazy(LazyThreadSafetyMode.NONE) { Firebase.crashlytics }

    override fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }

    override fun recordException(error: Exception) {
        crashlytics.recordException(error)
    }

    override fun clearUserId() {
        crashlytics.setUserId("")
    }
}
