package app.di10

import app.logging.SdkLog
import okhttp3.logging.HttpLoggingInterceptor

public class HttpBodyLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        SdkLog.Forest.log(message)
    }
}
