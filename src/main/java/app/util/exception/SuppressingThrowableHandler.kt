/*
 * Attaches one throwable as suppressed to another. It uses Throwable.addSuppressed on API 19 and
 * up or off Android, and the SuppressionHelper fallback on older Android.
 */
package app.util.exception

import app.exceptions.SuppressionHelper

open class SuppressingThrowableHandler : SuppressionHelper() {
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (SdkVersion.sdkInt != null && SdkVersion.sdkInt!! < 19)
            super.addSuppressed(cause, exception)
        else
            cause.addSuppressed(exception)
    }

    // Android SDK level read via reflection; null when not running on Android
    internal object SdkVersion {
        /**
         * A missing class or field, a non-Int value, or zero or a negative number all give null.
         */
        val sdkInt: Int? =
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }
                .getOrNull()
                ?.takeIf { it > 0 }
    }
}
