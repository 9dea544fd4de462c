package app.di10

import timber.log.Timber as SdkLog
import okhttp3.logging.HttpLoggingInterceptor

public class HttpBodyLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        SdkLog.Forest.d(message)
    }
}
