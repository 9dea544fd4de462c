/*
 * Writes every raw analytics event to the debug log as its name plus its parameters serialized to
 * JSON.
 */
package ru.dalvoza.analytics.logger

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import logging.Logger
import rawanalytics.RawEventSink

class LoggingRawAnalyticsTracker(private val logger: Logger) : RawEventSink {

    private val gson: Gson by lazy {
        GsonBuilder()
            .create()
    }

    override fun logEvent(eventParameters: Bundle, eventName: String) {
        @Suppress("DEPRECATION")
        val paramsString = eventParameters.keySet().associateWith { key -> eventParameters.get(key) }
        val message = "EVENT: $eventName. PARAMS: ${gson.toJson(paramsString)}"
        logger.d(message)
    }
}
