/*
 * Holds the context, crash reporter and retry limit used when reporting image-load failures, and
 * pulls an HTTP error out of a chain of Glide failures.
 */
package app.notification

import android.content.Context
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import crash.CrashReporter
import app.appinfo.isDebuggable
import appinfo.ApplicationInfo2

class ImageLoadReporter(
    val context: Context,
    private val applicationInfo: ApplicationInfo2,
    val crashReporter: CrashReporter
) {
    /**
     * Debuggable builds get a limit of 2, all other builds 5.
     */
    val retryLimit: Int = if (applicationInfo.isDebuggable()) 2 else 5

    companion object {

        // Walks nested Glide causes until an HttpException is found
        fun findHttpException(ex: GlideException?): HttpException? {
            val causes = ex?.causes
            // Only the first cause is followed at each level, so a null exception, an empty cause
            // list or a first cause of any other type ends the search with null.
            val rootCause = if (causes != null) causes.firstOrNull() else null
            return when (rootCause) {
                is GlideException -> findHttpException(rootCause)
                is HttpException -> rootCause
                else -> null
            }
        }
    }
}
