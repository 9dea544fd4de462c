/*
 * Sends each OkHttp log line to Timber at debug level.
 */
package app.di10

import timber.log.Timber
import okhttp3.logging.HttpLoggingInterceptor

public class HttpBodyLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.Forest.d(message)
    }
}
