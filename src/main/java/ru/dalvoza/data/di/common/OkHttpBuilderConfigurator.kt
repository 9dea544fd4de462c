package ru.dalvoza.data.di.common

import okhttp3.OkHttpClient

/**
 * Lets the application add its own settings (interceptors, timeouts) to the OkHttp client the
 * data layer builds.
 */
interface OkHttpBuilderConfigurator {
    fun configure(okHttpBuilder: OkHttpClient.Builder)
}
