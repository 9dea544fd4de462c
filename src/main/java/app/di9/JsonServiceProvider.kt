/*
 * A Dagger factory that wraps the Gson from its provider in a new JsonSerializer on each get().
 */
package app.di9

import app.di.GsonModule
import com.google.gson.Gson
import json.JsonSerializer as JsonConverter

class JsonServiceProvider(private val module: GsonModule, gsonProvider: dagger.internal.Provider<Gson>) : dagger.internal.Factory<JsonConverter> {

    private val gsonProvider: javax.inject.Provider<Gson> = gsonProvider

    override fun get(): JsonConverter {
        val gson = gsonProvider.get()
        // If the provider returns null, the !! throws a NullPointerException here instead of
        // building a serializer.
        return JsonConverter(gson!!)
    }

}
