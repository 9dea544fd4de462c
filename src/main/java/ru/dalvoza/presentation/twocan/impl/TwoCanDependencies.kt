/*
 * Holds the Context and Gson providers that the handler factory reads each time it builds a
 * handler.
 */
package ru.dalvoza.presentation.twocan.impl

import android.content.Context
import com.google.gson.Gson
import javax.inject.Provider

class TwoCanDependencies(
    context: Provider<Context>,
    gson: Provider<Gson>
) {
    val contextProvider: Provider<Context> = context
    val gsonProvider: Provider<Gson> = gson
}
